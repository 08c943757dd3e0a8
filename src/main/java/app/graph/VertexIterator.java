package app.graph;

import java.util.List;

/**
 * Walks the nodes of a graph: <code>for (it = g.nodes(); it.ok(); it.next())</code>.
 */
public class VertexIterator {

    VertexIterator(List nodes) {
        this.nodes = nodes;
    }

    public boolean ok() {
        return i < nodes.size();
    }

    public void next() {
        i++;
    }

    public Node vertex() {
        return (Node) nodes.get(i);
    }

    private final List nodes;
    private int i;
}
