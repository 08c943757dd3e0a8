package a.Z;

import app.graph.NodeChain;

/**
 * A list of nodes.
 */
public class U extends NodeChain {

	/** Returns a cursor over the nodes. */
	public E F_12() {
		return new E(this);
	}

	/** Returns the first cell, or null. */
	public O a_4() {
		return first();
	}

	/** Same as {@link #a_4()}. */
	public O F_4() {
		return a_4();
	}
}
