package app.layout.force;

/**
 * A step of a layout run. A step writes the form it needs; the first form
 * hands the run state on to the other two.
 */
interface LayoutStep {

	default void execute(LayoutSettings settings, LayoutGraph graph) {
		execute(settings, (LayoutState) graph);
		apply(settings, (ForceGraph) graph);
	}

	default void execute(LayoutSettings settings, LayoutState graph) {
	}

	default void apply(LayoutSettings settings, ForceGraph graph) {
	}
}
