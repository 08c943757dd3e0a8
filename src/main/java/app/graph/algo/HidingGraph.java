package app.graph.algo;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Graph;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A graph whose edges can be hidden. Hidden edges stay in the graph but are
 * left out of {@link #visibleEdges()}.
 */
public class HidingGraph extends Graph {
	private final HashSet hidden = new HashSet();

	/** Returns the edges that are not hidden, as an array taken now. */
	public Edge[] visibleEdges() {
		ArrayList all = new ArrayList();
		for (EdgeIterator it = edges(); it.ok(); it.next()) {
			if (!hidden.contains(it.edge())) {
				all.add(it.edge());
			}
		}
		return (Edge[]) all.toArray(new Edge[all.size()]);
	}

	/** Hides the edge. */
	public void hide(Edge e) {
		hidden.add(e);
	}

	/** Shows a hidden edge again. */
	public void unhide(Edge e) {
		hidden.remove(e);
	}
}
