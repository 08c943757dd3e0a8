package app.graph;

/**
 * A change of a graph: its type code and the node or edge concerned.
 */
public class GraphEvent {

    public GraphEvent(Graph graph, int type, Object data) {
        this.graph = graph;
        this.type = type;
        this.data = data;
    }

    public Graph getGraph() {
        return graph;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    private final Graph graph;
    private final int type;
    private final Object data;
}
