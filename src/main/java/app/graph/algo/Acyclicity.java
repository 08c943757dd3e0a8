package app.graph.algo;

/**
 * Tests for cycles.
 */
public class Acyclicity {

	/** Returns whether the graph has no directed cycle. */
	public static boolean isAcyclic(HidingGraph graph) {
		return CycleFinder.findCycle(graph, true).isEmpty();
	}
}
