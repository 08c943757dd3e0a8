package app.graph;

/**
 * Values kept per node.
 */
public class NodeTable extends NodeMap {

    public void put(Node node, Object value) {
        set(node, value);
    }
}
