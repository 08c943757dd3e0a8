/*
 * Delegates a layout step to a spacer built with this instance, and keeps a grouping and a
 * top-level node chain that are read and written only through static accessors taking the
 * instance.
 */
package app.layout.force;

import app.graph.NodeChain;
import app.layout.grouping.ClusterTree;

/**
 * Runs the ClusterSpacer and keeps the grouping and the top level nodes it finds.
 */
class ClusterLayout implements LayoutStep {
	private ClusterTree grouping;
	private NodeChain topLevelNodes;
	private final ClusterSpacer spacer = new ClusterSpacer(this);

	static void setGrouping(ClusterLayout layout, ClusterTree grouping) {
		layout.grouping = grouping;
	}

	static ClusterTree getGrouping(ClusterLayout layout) {
		return layout.grouping;
	}

	static void setTopLevelNodes(ClusterLayout layout, NodeChain nodes) {
		layout.topLevelNodes = nodes;
	}

	static NodeChain getTopLevelNodes(ClusterLayout layout) {
		return layout.topLevelNodes;
	}

	/**
	 * Overrides the default, so the LayoutState and ForceGraph forms never run here.
	 */
	public void execute(LayoutSettings settings, LayoutGraph graph) {
		spacer.execute(settings, graph);
	}
}
