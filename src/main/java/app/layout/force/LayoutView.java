package app.layout.force;

/**
 * Lets a layout push node and edge geometry into a view and post work to it.
 */
public interface LayoutView {

    void postTask(Runnable task);

    void setCurrentView(LayoutSettings settings);

    boolean isBusy();

    void showView(LayoutSettings settings);

    boolean isReady();

    void setEdgeLength(a.Z.j link, double value);

    void setNodeX(a.Z.T node, double value);

    void setNodeY(a.Z.T node, double value);

    void setNodeWidth(a.Z.T node, double value);

    void setNodeHeight(a.Z.T node, double value);

    void setNodeOffset(a.Z.T node, double value);

    void setNodeMargin(a.Z.T node, double value);

    void setNodeShape(a.Z.T node, Shape shape);

    void setNodePosition(a.Z.T node, double x, double y);

    void removeNode(a.Z.T node);

    Connection createEdge(LayoutGraph network, Object key);

    NodeLayout createNode(LayoutGraph graph, Object key);

}
