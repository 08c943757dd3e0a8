package app.layout.force;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Node;
import app.graph.VertexIterator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The state of one force layout run on a layout graph: a NodeLayout per node,
 * taken from the node's rectangle (centre, half the diagonal as radius), and a
 * Connection per edge.
 */
class LayoutGraph implements LayoutState, ForceGraph {
	private final app.layout.LayoutGraph graph;
	/** The layouts of the graph's nodes, in index order. */
	final ArrayList nodes = new ArrayList();
	final HashMap layouts = new HashMap();
	private final HashMap connections = new HashMap();
	/** The connections of each node layout. */
	private final HashMap springs = new HashMap();

	LayoutGraph(app.layout.LayoutGraph graph) {
		this.graph = graph;
		for (VertexIterator it = graph.nodes(); it.ok(); it.next()) {
			app.layout.NodeLayout r = graph.getNodeLayout(it.vertex());
			NodeLayout l = new NodeLayout(it.vertex(), r.getCenterX(), r.getCenterY(),
					0.5 * Math.sqrt(r.width * r.width + r.height * r.height));
			layouts.put(it.vertex(), l);
			nodes.add(l);
		}
		for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
			Connection c = new Connection(this, it.edge());
			connections.put(it.edge(), c);
			springsOf(c.getSourceNode()).add(c);
			springsOf(c.getTargetNode()).add(c);
		}
	}

	public app.layout.LayoutGraph getGraph() {
		return graph;
	}

	public app.layout.LayoutGraph graph() {
		return graph;
	}

	public NodeLayout layoutOf(Node v) {
		return (NodeLayout) layouts.get(v);
	}

	NodeMetrics itemOf(Node v) {
		return layoutOf(v);
	}

	public NodeLayout getNodeLayout(Node v) {
		return layoutOf(v);
	}

	public NodeMetrics metricsOf(Node v) {
		return layoutOf(v);
	}

	public NodeMetrics metricsAt(int groupIndex) {
		return (NodeMetrics) nodes.get(groupIndex);
	}

	public Connection getConnection(Edge e) {
		return (Connection) connections.get(e);
	}

	/** Returns the connections at the node. */
	ArrayList springsOf(NodeLayout v) {
		ArrayList list = (ArrayList) springs.get(v);
		if (list == null) {
			springs.put(v, list = new ArrayList());
		}
		return list;
	}

	double getX(Node v) {
		return graph.getNodeLayout(v).getX();
	}

	double getWidth(Node v) {
		return graph.getNodeLayout(v).getWidth();
	}

	double getCenterX(Node v) {
		return graph.getNodeLayout(v).getCenterX();
	}

	/**
	 * Writes the centres back to the graph. Unfixed groups also take the size
	 * of their circle.
	 */
	void commit() {
		for (int i = 0; i < nodes.size(); i++) {
			NodeLayout l = (NodeLayout) nodes.get(i);
			app.layout.NodeLayout r = graph.getNodeLayout(l.getNode());
			if (l.isPinned() && !l.isFixed()) {
				r.setRect(l.getX() - l.getRadius(), l.getY() - l.getRadius(), 2 * l.getRadius(), 2 * l.getRadius());
			} else {
				r.setLocation(l.getX() - r.width / 2, l.getY() - r.height / 2);
			}
		}
	}
}
