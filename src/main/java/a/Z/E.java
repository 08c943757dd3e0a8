package a.Z;

import app.graph.NodeList;

import java.util.List;

/**
 * A cursor over nodes.
 */
public class E extends a_2 {

	public E(List nodes) {
		super(nodes);
	}

	public E(NodeList nodes) {
		super(nodes);
	}

	/** Returns the current node. */
	public T F_8() {
		return (T) F_6();
	}
}
