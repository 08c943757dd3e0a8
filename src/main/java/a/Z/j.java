package a.Z;

import app.graph.Edge;

/**
 * An edge under its short name; every {@link Edge} is one.
 */
public interface j {

	/** Returns the source node. */
	default T a_4() {
		return ((Edge) this).getSource();
	}

	/** Returns the target node. */
	default T F_6() {
		return ((Edge) this).getTarget();
	}
}
