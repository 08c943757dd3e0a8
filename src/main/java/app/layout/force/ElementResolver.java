package app.layout.force;

/**
 * Finds the layout state of a graph element.
 */
public abstract class ElementResolver {

    public abstract NodeLayout resolveNode(LayoutState state, Object node);

    public abstract Connection resolveEdge(LayoutState state, Object edge);
}
