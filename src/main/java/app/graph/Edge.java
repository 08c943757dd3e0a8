package app.graph;

/**
 * A directed edge of a graph; its index is its position among the graph's
 * edges.
 */
public class Edge implements GraphEdge {

    protected Edge(Graph graph, int index, Node source, Node target) {
        this.graph = graph;
        this.index = index;
        this.source = source;
        this.target = target;
    }

    public int index() {
        return index;
    }

    public Graph getGraph() {
        return graph;
    }

    public Node getSource() {
        return source;
    }

    public Node getTarget() {
        return target;
    }

    /**
     * Returns the next edge ending at the target of this edge, or null.
     */
    public Edge nextInEdge() {
        return nextIn;
    }

    /**
     * Returns the next edge starting at the source of this edge, or null.
     */
    public Edge nextOutEdge() {
        return nextOut;
    }

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    Graph graph;
    int index;
    Node source, target;
    Edge nextIn, nextOut;
    private boolean forced, flagged;
}
