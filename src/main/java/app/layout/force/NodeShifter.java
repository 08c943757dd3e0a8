package app.layout.force;

/**
 * The step that fills the ForceModel from the grid of the run's graph. As a
 * listener it drops the grid state once the span head nodes have left the graph.
 */
final class NodeShifter implements LayoutStep, NodeListener {
	private final ForceModel model;

	NodeShifter(ForceModel model) {
		this.model = model;
	}

	public void execute(LayoutSettings settings, LayoutGraph graph) {
		model.getRowModel().fill(settings, graph);
	}

	public void onAdded(app.layout.LayoutGraph graph) {
	}

	public void onRemoved(app.layout.LayoutGraph graph) {
		ForceModel.setGrid(model, null);
	}
}
