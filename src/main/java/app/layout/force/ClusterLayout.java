package app.layout.force;

/**
 * Runs the ClusterSpacer and keeps the grouping and the top level nodes it finds.
 */
class ClusterLayout implements LayoutStep {
	private a.F.K.q grouping;
	private a.Z.U topLevelNodes;
	private final ClusterSpacer spacer = new ClusterSpacer(this);

	static void setGrouping(ClusterLayout layout, a.F.K.q grouping) {
		layout.grouping = grouping;
	}

	static a.F.K.q getGrouping(ClusterLayout layout) {
		return layout.grouping;
	}

	static void setTopLevelNodes(ClusterLayout layout, a.Z.U nodes) {
		layout.topLevelNodes = nodes;
	}

	static a.Z.U getTopLevelNodes(ClusterLayout layout) {
		return layout.topLevelNodes;
	}

	public void execute(LayoutSettings settings, LayoutGraph graph) {
		spacer.execute(settings, graph);
	}
}
