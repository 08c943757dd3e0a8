package app.graph;

/**
 * Walks a snapshot of a list of edges, so the graph may change meanwhile.
 * <code>isValid/edge/next</code> and <code>rewind/current/advance</code> are
 * the same moves under the names different callers use.
 */
public class EdgeCursor {

    public EdgeCursor(NodeList edges) {
        this.edges = new Object[edges.size()];
        int i = 0;
        for (PathNode cell = edges.first(); cell != null; cell = cell.next()) {
            this.edges[i++] = cell.getValue();
        }
    }

    public boolean isValid() {
        return i < edges.length;
    }

    public Edge edge() {
        return (Edge) edges[i];
    }

    public void next() {
        i++;
    }

    public void rewind() {
        i = 0;
    }

    public Edge current() {
        return edge();
    }

    public void advance() {
        next();
    }

    private final Object[] edges;
    private int i;
}
