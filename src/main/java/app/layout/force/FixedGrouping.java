package app.layout.force;

import app.graph.NodeCursor;
import app.layout.grouping.ClusterTree;

/**
 * Fixes the groups without children as they are: with nothing inside to size
 * it by, such a group keeps its place and the size of its rectangle, so the
 * sizers and the forces leave it alone.
 */
class FixedGrouping {

	void initialize(LayoutGraph graph) {
		app.layout.LayoutGraph network = graph.getGraph();
		if (!ClusterTree.isGrouped(network)) {
			return;
		}
		ClusterTree grouping = new ClusterTree(network);
		for (NodeCursor it = network.nodes(); it.ok(); it.next()) {
			if (grouping.isGroup(it.vertex()) && grouping.chainOf(it.vertex()).size() == 0) {
				graph.layoutOf(it.vertex()).fixed = true;
			}
		}
		grouping.dispose();
	}
}
