package a.Z;

import app.graph.Edge;
import app.graph.Node;

/**
 * A node under its short name; every {@link Node} is one.
 */
public interface T {

	/** Returns a cursor over the edges ending at this node. */
	default l F_7() {
		g in = new g();
		for (Edge e = ((Node) this).firstInEdge(); e != null; e = e.nextInEdge()) {
			in.add(e);
		}
		return in.F_12();
	}
}
