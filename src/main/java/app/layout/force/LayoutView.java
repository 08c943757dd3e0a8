/*
 * Defines the view that a layout drives. The view runs posted tasks, reports whether it is busy or
 * ready, and accepts per-node coordinates, sizes, margins, shapes, and per-edge lengths. It also
 * removes nodes and creates the Connection and NodeLayout objects for a layout graph.
 */
package app.layout.force;

import app.graph.Edge;
import app.graph.Node;

public interface LayoutView {

    void postTask(Runnable task);

    void setCurrentView(LayoutSettings settings);

    boolean isBusy();

    void showView(LayoutSettings settings);

    boolean isReady();

    void setEdgeLength(Edge link, double value);

    void setNodeX(Node node, double value);

    void setNodeY(Node node, double value);

    void setNodeWidth(Node node, double value);

    void setNodeHeight(Node node, double value);

    void setNodeOffset(Node node, double value);

    void setNodeMargin(Node node, double value);

    void setNodeShape(Node node, Shape shape);

    void setNodePosition(Node node, double x, double y);

    void removeNode(Node node);

    Connection createEdge(LayoutGraph network, Object key);

    NodeLayout createNode(LayoutGraph graph, Object key);

}
