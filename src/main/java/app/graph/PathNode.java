package app.graph;

/**
 * A cell of a NodeList.
 */
public class PathNode {

    protected PathNode(Object value) {
        this.value = value;
    }

    /**
     * Returns the following cell, or null at the end of the list.
     */
    public PathNode next() {
        return next;
    }

    public Object getValue() {
        return value;
    }

    public Object value() {
        return value;
    }

    public PathNode nextSibling() {
        return next;
    }

    Object value;
    PathNode prev, next;
}
