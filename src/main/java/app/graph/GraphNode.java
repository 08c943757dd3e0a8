package app.graph;

/**
 * A node as the graph views see it; every Node is one.
 */
public interface GraphNode {

    int getIndex();

    int getId();

    /**
     * Returns a cursor over the node's out-edges, then its in-edges.
     */
    EdgeCursor getEdges();
}
