package app.base;

/**
 * A list cell whose value is read as its info; its following cells are of
 * this type too.
 */
public class PathNode extends app.graph.PathNode {

    public PathNode(Object info) {
        super(info);
    }

    public Object getInfo() {
        return getValue();
    }

    public PathNode next() {
        return (PathNode) super.next();
    }
}
