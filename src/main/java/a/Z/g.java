package a.Z;

import app.graph.NodeList;

/**
 * A list of edges.
 */
public class g extends NodeList {

	public boolean isEmpty() {
		return size() == 0;
	}

	/** Returns a cursor over the edges. */
	public l F_12() {
		return new l(this);
	}
}
