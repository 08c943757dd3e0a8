package a.Z;

import app.graph.PathNode;

/**
 * A list cell under its short name; every {@link PathNode} is one.
 */
public interface O {

	/** Returns the value of this cell. */
	default Object F_4() {
		return ((PathNode) this).getValue();
	}

	/** Returns the following cell, or null at the end. */
	default O F() {
		return ((PathNode) this).next();
	}

	/** Same as {@link #F()}. */
	default O a() {
		return F();
	}
}
