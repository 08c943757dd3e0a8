package app.graph;

import java.util.List;

/**
 * Walks the edges of a graph: <code>for (it = g.edges(); it.ok(); it.next())</code>.
 */
public class EdgeIterator {

    EdgeIterator(List edges) {
        this.edges = edges;
    }

    public boolean ok() {
        return i < edges.size();
    }

    public void next() {
        i++;
    }

    public Edge edge() {
        return (Edge) edges.get(i);
    }

    private final List edges;
    int i;
}
