/*
 * Acts as a layout step that passes the whole layout graph to the given fixed-grouping initializer
 * whenever it runs.
 */
package app.layout.force;

class FixedGroupingStep implements LayoutStep {

	private final GroupingLayout groupingLayout;
	private final FixedGrouping fixedGroupingInitializer;

	FixedGroupingStep(GroupingLayout groupingLayout, FixedGrouping fixedGroupingInitializer) {
		this.groupingLayout = groupingLayout;
		this.fixedGroupingInitializer = fixedGroupingInitializer;
	}

	@Override
	public void execute(LayoutSettings settings, LayoutGraph graph) {

		fixedGroupingInitializer.initialize(graph);
	}

}
