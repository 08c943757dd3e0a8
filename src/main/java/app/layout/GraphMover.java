package app.layout;

import app.graph.VertexIterator;

/**
 * Moves nodes of a layout graph.
 */
public class GraphMover {

    /**
     * Moves each node of the cursor by (dx, dy).
     */
    public static void moveNodes(LayoutGraph graph, VertexIterator nodes, double dx, double dy) {
        for (; nodes.ok(); nodes.next()) {
            NodeLayout l = graph.getNodeLayout(nodes.vertex());
            l.setLocation(l.getX() + dx, l.getY() + dy);
        }
    }
}
