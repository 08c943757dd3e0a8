/*
 * Resolves nodes and edges for a layout state by casting them to Node and Edge, then asking the
 * state for the matching node layout or connection.
 */
package app.layout.force;

import app.graph.Edge;
import app.graph.Node;

public class TypedResolver extends ElementResolver {


    public NodeLayout resolveNode(LayoutState state, Object originalNode)
    {
        return state.getNodeLayout((Node) originalNode);
    }

    public Connection resolveEdge(LayoutState state, Object originalEdge)
    {
        return state.getConnection((Edge) originalEdge);
    }

}
