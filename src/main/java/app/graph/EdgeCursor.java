package app.graph;

/**
 * Walks a snapshot of a list of edges, so the graph may change meanwhile.
 * <code>isValid/current/advance</code> are ok/edge/next under the names
 * other callers use.
 */
public class EdgeCursor extends EdgeIterator {

    public EdgeCursor(NodeList edges) {
        super(edges.values());
    }

    public boolean isValid() {
        return ok();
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
}
