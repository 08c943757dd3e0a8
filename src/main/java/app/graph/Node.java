package app.graph;

/**
 * A node of a graph; its index is its position among the graph's nodes.
 */
public class Node implements Vertex, GraphNode {

    protected Node(Graph graph, int index) {
        this.graph = graph;
        this.index = index;
    }

    public int index() {
        return index;
    }

    public Graph getGraph() {
        return graph;
    }

    public int getIndex() {
        return index;
    }

    public int getId() {
        return index;
    }

    public EdgeCursor getEdges() {
        EdgeList list = new EdgeList();
        for (Edge e = firstOut; e != null; e = e.nextOut) {
            list.add(e);
        }
        for (Edge e = firstIn; e != null; e = e.nextIn) {
            list.add(e);
        }
        return list.getCursor();
    }

    /**
     * Returns a cursor over the edges ending at this node.
     */
    public EdgeCursor inEdges() {
        EdgeList in = new EdgeList();
        for (Edge e = firstIn; e != null; e = e.nextIn) {
            in.add(e);
        }
        return in.getCursor();
    }

    /**
     * Returns the first edge ending at this node, or null.
     */
    public Edge firstInEdge() {
        return firstIn;
    }

    /**
     * Returns the first edge starting at this node, or null.
     */
    public Edge firstOutEdge() {
        return firstOut;
    }

    Graph graph;
    int index;
    Edge firstIn, firstOut;
}
