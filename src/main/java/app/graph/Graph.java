package app.graph;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A directed graph. It creates and owns its nodes and edges, numbers both
 * densely (renumbering after a removal) and tells its listeners of each
 * change. Event types: 0 node created, 1 edge created, 2 before and 3 after a
 * node is removed, 5 edge removed, 6 node and 7 edge reinserted, 9 edge
 * changed, 10 nodes moved in from and 11 nodes moved out to another graph, 12
 * and 13 open and close a batch.
 */
public class Graph {

    /**
     * Creates a new node in this graph.
     */
    public Node createNode() {
        Node node = newNode(nodes.size());
        nodes.add(node);
        fire(0, node);
        return node;
    }

    /**
     * Creates a new edge from source to target and links it into the edge
     * lists of both nodes.
     */
    public Edge createEdge(Node source, Node target) {
        Edge edge = newEdge(edges.size(), source, target);
        edges.add(edge);
        link(edge);
        fire(1, edge);
        return edge;
    }

    /**
     * Returns the node object for a new node; subclasses make their own type.
     */
    protected Node newNode(int index) {
        return new Node(this, index);
    }

    protected Edge newEdge(int index, Node source, Node target) {
        return new Edge(this, index, source, target);
    }

    /**
     * Removes the node and its edges.
     */
    public void removeNode(Node node) {
        fire(2, node);
        while (node.firstOut != null) {
            removeEdge(node.firstOut);
        }
        while (node.firstIn != null) {
            removeEdge(node.firstIn);
        }
        nodes.remove(node.index);
        renumber(nodes);
        fire(3, node);
    }

    public void removeEdge(GraphEdge graphEdge) {
        Edge edge = (Edge) graphEdge;
        unlink(edge);
        edges.remove(edge.index);
        renumber(edges);
        fire(5, edge);
    }

    /**
     * Puts a removed node back, without edges.
     */
    public void reInsertNode(Node node) {
        node.index = nodes.size();
        nodes.add(node);
        fire(6, node);
    }

    /**
     * Puts a removed edge back between its ends.
     */
    public void reInsertEdge(Edge edge) {
        edge.index = edges.size();
        edges.add(edge);
        link(edge);
        fire(7, edge);
    }

    /**
     * Gives the edge new ends; it stays the same object.
     */
    public void changeEdge(GraphEdge graphEdge, GraphNode source, GraphNode target) {
        Edge edge = (Edge) graphEdge;
        unlink(edge);
        edge.source = (Node) source;
        edge.target = (Node) target;
        link(edge);
        fire(9, edge);
    }

    /**
     * Turns the edge around.
     */
    public void reverseEdge(Edge edge) {
        changeEdge(edge, edge.getTarget(), edge.getSource());
    }

    /**
     * Moves the listed nodes, the same objects, into the target graph together
     * with the edges among them; their other edges are removed. Then this
     * graph fires event 11 and the target event 10, both with the list.
     */
    public void moveSubgraph(NodeList list, Graph target) {
        HashSet moved = new HashSet();
        for (PathNode cell = list.first(); cell != null; cell = cell.next()) {
            moved.add(cell.getValue());
        }
        Object[] all = edges.toArray();
        for (int i = 0; i < all.length; i++) {
            Edge edge = (Edge) all[i];
            boolean in = moved.contains(edge.getSource());
            if (in != moved.contains(edge.getTarget())) {
                removeEdge(edge);
            } else if (in) {
                edges.remove(edge);
                renumber(edges);
                edge.graph = target;
                target.edges.add(edge);
            }
        }
        for (PathNode cell = list.first(); cell != null; cell = cell.next()) {
            Node node = (Node) cell.getValue();
            nodes.remove(node);
            node.graph = target;
            target.nodes.add(node);
        }
        renumber(nodes);
        renumber(edges);
        renumber(target.nodes);
        renumber(target.edges);
        fire(11, list);
        target.fire(10, list);
    }

    public int getNodeCount() {
        return nodes.size();
    }

    public int getEdgeCount() {
        return edges.size();
    }

    /**
     * Returns an iterator over the nodes in index order; it walks a snapshot,
     * so the graph may change meanwhile.
     */
    public NodeCursor nodes() {
        return new NodeCursor(new ArrayList(nodes));
    }

    /**
     * Returns an iterator over a snapshot of the edges in index order.
     */
    public EdgeIterator edges() {
        return new EdgeIterator(new ArrayList(edges));
    }

    public void addListener(GraphListener listener) {
        listeners.add(listener);
    }

    public void removeListener(GraphListener listener) {
        listeners.remove(listener);
    }

    /**
     * Opens a batch of changes; firePostEvent closes it.
     */
    public void firePreEvent() {
        fire(12, null);
    }

    public void firePostEvent() {
        fire(13, null);
    }

    /**
     * Sends an event of the given type about data to every listener.
     */
    protected void fire(int type, Object data) {
        GraphEvent event = new GraphEvent(this, type, data);
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++) {
            ((GraphListener) all[i]).onGraphEvent(event);
        }
    }

    private static void link(Edge edge) {
        edge.nextOut = edge.source.firstOut;
        edge.source.firstOut = edge;
        edge.nextIn = edge.target.firstIn;
        edge.target.firstIn = edge;
    }

    private static void unlink(Edge edge) {
        if (edge.source.firstOut == edge) {
            edge.source.firstOut = edge.nextOut;
        } else {
            Edge e = edge.source.firstOut;
            while (e.nextOut != edge) {
                e = e.nextOut;
            }
            e.nextOut = edge.nextOut;
        }
        if (edge.target.firstIn == edge) {
            edge.target.firstIn = edge.nextIn;
        } else {
            Edge e = edge.target.firstIn;
            while (e.nextIn != edge) {
                e = e.nextIn;
            }
            e.nextIn = edge.nextIn;
        }
    }

    private static void renumber(ArrayList items) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Node) {
                ((Node) item).index = i;
            } else {
                ((Edge) item).index = i;
            }
        }
    }

    private final ArrayList listeners = new ArrayList();
    private final ArrayList nodes = new ArrayList();
    private final ArrayList edges = new ArrayList();
}
