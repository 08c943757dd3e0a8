/*
 * Chains two steps in a fixed order on the same settings and state: the FixedGrouping step first,
 * then the placement pass.
 */
package app.layout.force;

/**
 * Runs the FixedGroupingStep, then the PlacementPass.
 */
class GroupingLayout implements LayoutStep {
	private final LayoutStep fixedGrouping = new FixedGroupingStep(this, new FixedGrouping());
	private final LayoutStep placement = new PlacementPass();

	public void execute(LayoutSettings settings, LayoutGraph graph) {
		fixedGrouping.execute(settings, graph);
		placement.execute(settings, graph);
	}
}
