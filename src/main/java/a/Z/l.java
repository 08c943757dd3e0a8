package a.Z;

import app.graph.NodeList;

/**
 * A cursor over edges.
 */
public class l extends a_2 {

	public l(NodeList edges) {
		super(edges);
	}

	/** Returns the current edge. */
	public j F() {
		return (j) F_6();
	}
}
