package a.K;

import a.Z.F_2;

/**
 * Tests for cycles.
 */
public class F_ {

	/** Returns whether the graph has no directed cycle. */
	public static boolean K(F_2 graph) {
		return p.F(graph, true).isEmpty();
	}
}
