package app.graph.algo;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeList;

/**
 * Hides edges of a graph and shows them again.
 */
public class EdgeHider {
	private final HidingGraph graph;

	public EdgeHider(HidingGraph graph) {
		this.graph = graph;
	}

	/** Hides the edge. */
	public void hide(Edge e) {
		graph.hide(e);
	}

	/** Shows the listed edges again. */
	public void unhide(EdgeList edges) {
		for (EdgeCursor c = edges.getCursor(); c.ok(); c.next()) {
			graph.unhide(c.edge());
		}
	}
}
