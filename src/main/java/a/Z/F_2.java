package a.Z;

import app.graph.EdgeIterator;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeList;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A graph under its short name. Hidden edges stay in the graph but are left
 * out of {@link #F_19()}.
 */
public class F_2 extends Graph {
	private final HashSet hidden = new HashSet();

	/** Creates a node. */
	public T a_13() {
		return createNode();
	}

	/** Creates an edge from s to t. */
	public j F(T s, T t) {
		return createEdge((Node) s, (Node) t);
	}

	/** Returns the edges that are not hidden, as an array taken now. */
	public j[] F_19() {
		ArrayList all = new ArrayList();
		for (EdgeIterator it = edges(); it.ok(); it.next()) {
			if (!hidden.contains(it.edge())) {
				all.add(it.edge());
			}
		}
		return (j[]) all.toArray(new j[all.size()]);
	}

	/** Returns a cursor over the nodes. */
	public E F_20() {
		return new E(new NodeList(nodes()));
	}

	/** Removes the edge. */
	public void u(j e) {
		removeEdge((app.graph.Edge) e);
	}

	/** Hides the edge. */
	public void hide(j e) {
		hidden.add(e);
	}

	/** Shows a hidden edge again. */
	public void unhide(j e) {
		hidden.remove(e);
	}
}
