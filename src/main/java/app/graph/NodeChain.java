package app.graph;

/**
 * A list of nodes, such as the children of a group.
 */
public class NodeChain extends NodeList {

    /**
     * Returns the first cell, or null.
     */
    public PathNode head() {
        return first();
    }

    public PathNode firstCell() {
        return first();
    }

    public Node firstNode() {
        return (Node) firstValue();
    }
}
