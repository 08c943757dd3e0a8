/*
 * On a grouped graph, flags group nodes and links each node's layout to its parent's metrics. The
 * grouping is built per call and disposed in the finally block, even if marking fails.
 */
package app.layout.force;

import app.graph.Node;
import app.graph.NodeCursor;
import app.layout.grouping.ClusterTree;

class PlacementPass implements LayoutStep {

	@Override
	public void execute(LayoutSettings settings, LayoutGraph graph) {
		app.layout.LayoutGraph network = graph.getGraph();

		if (!ClusterTree.isGrouped(network)) {
			return;
		}

		ClusterTree grouping = new ClusterTree(
				network);

		try {
			NodeCursor iterator = network.nodes();
			while (iterator.ok()) {
				Node node = iterator
						.vertex();
				NodeLayout nodeState = graph.layoutOf(node);

				// A group whose chain is empty is not flagged as a group node.
				if (grouping.isGroup(node) && grouping.chainOf(node).size() > 0) {
					nodeState.setGroupNode(true);
				}
				if (grouping.parentOf(node) != null)
					nodeState.setParent(graph.itemOf(grouping.parentOf(node)));

				iterator.next();
			}

		} finally {
			grouping.dispose();
		}
	}

}
