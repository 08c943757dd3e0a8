package app.graph;

import java.util.List;

/**
 * Walks nodes. <code>isValid/hasNext</code> are ok, <code>advance</code> is
 * next and <code>node</code> is vertex under the names other callers use.
 */
public class NodeCursor extends VertexIterator {

    public NodeCursor(List nodes) {
        super(nodes);
    }

    public boolean isValid() {
        return ok();
    }

    public boolean hasNext() {
        return ok();
    }

    public void advance() {
        next();
    }

    public Node node() {
        return vertex();
    }
}
