/*
 * edges() and getCursor() each return a new EdgeCursor over a snapshot.
 */
package app.graph;

/**
 * A list of edges.
 */
public class EdgeList extends NodeList {

    public EdgeCursor getCursor() {
        return new EdgeCursor(this);
    }

    public EdgeCursor edges() {
        return getCursor();
    }
}
