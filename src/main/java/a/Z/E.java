package a.Z;

import app.graph.NodeList;

/**
 * A cursor over nodes.
 */
public class E extends a_2 {

	public E(NodeList nodes) {
		super(nodes);
	}

	/** Returns the current node. */
	public T F_8() {
		return (T) F_6();
	}
}
