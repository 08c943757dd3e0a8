package a.Z;

import app.graph.NodeList;

import java.util.List;

/**
 * A cursor over edges.
 */
public class l extends a_2 {

	public l(List edges) {
		super(edges);
	}

	public l(NodeList edges) {
		super(edges);
	}

	/** Returns the current edge. */
	public j F() {
		return (j) F_6();
	}
}
