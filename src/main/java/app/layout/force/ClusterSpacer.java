/*
 * Prepares a grouped graph for the force layout. It rebuilds the cluster hierarchy held in the
 * shared ClusterLayout, flags group nodes, and links each node's layout to its parent's metrics.
 * It then stores the root's chain as the top-level nodes. Each unfixed top-level group gets a
 * spacing derived from its children's radii and the configured spacings, and an extent taken from
 * its children's bounding box.
 */
package app.layout.force;

import app.graph.Node;
import app.graph.NodeChain;
import app.graph.NodeCursor;
import app.graph.PathNode;
import app.layout.grouping.ClusterTree;

final class ClusterSpacer implements LayoutStep {

	private final ClusterLayout clusterLayout;

	ClusterSpacer(ClusterLayout clusterLayout) {
		this.clusterLayout = clusterLayout;
	}

	@Override
	public void execute(LayoutSettings settings, LayoutGraph graph) {
		// Both fields are cleared first, so an ungrouped graph leaves them null for later steps
		// instead of holding values from an earlier call.
		ClusterLayout.setGrouping(clusterLayout, null);
		ClusterLayout.setTopLevelNodes(clusterLayout, null);
		app.layout.LayoutGraph network = graph.getGraph();

		if (!ClusterTree.isGrouped(network)) {
			return;
		}

		ClusterLayout.setGrouping(clusterLayout, new ClusterTree(
				network));

		NodeCursor iterator = network.nodes();
		while (iterator.ok()) {
			Node node = iterator
					.vertex();
			NodeLayout nodeState = graph.layoutOf(node);

			if (ClusterLayout.getGrouping(clusterLayout).isGroup(node)) {
				nodeState.setGroupNode(true);
			}
			if (ClusterLayout.getGrouping(clusterLayout).parentOf(node) != null)
				nodeState.setParent(graph
						.itemOf(ClusterLayout
								.getGrouping(clusterLayout).parentOf(
										node)));

			iterator.next();
		}

		ClusterLayout.setTopLevelNodes(clusterLayout, ClusterLayout.getGrouping(clusterLayout)
				.chainAt(ClusterLayout.getGrouping(clusterLayout)
						.rootIndex()));

		// This is the mean of the horizontal and vertical spacing, so 20 and 20 give 20.
		double extraSpacing = settings.getHorizontalSpacing() * 0.5 + settings.getVerticalSpacing() * 0.5;
		PathNode ph = ClusterLayout.getTopLevelNodes(
				clusterLayout).first();
		while (ph != null) {
			Node seed = (Node) ph
					.getValue();
			// Only top-level groups are sized here; nested groups and fixed groups keep their
			// spacing and extent as this step finds them.
			if (ClusterLayout.getGrouping(clusterLayout).isGroup(
					seed)) {
				NodeMetrics seedItem = graph
						.itemOf(seed);
				if (!seedItem.isFixed()) {
					double sMass = 0;
					double xMin = Double.MAX_VALUE;
					double yMin = Double.MAX_VALUE;
					double zMin = Double.MAX_VALUE;
					double xMax = -Double.MAX_VALUE;
					double yMax = -Double.MAX_VALUE;
					double zMax = -Double.MAX_VALUE;

					NodeChain cluster = ClusterLayout
							.getGrouping(clusterLayout)
							.chainOf(seed);
					PathNode n = cluster.first();

					while (n != null) {
						NodeMetrics item = graph
								.itemOf((Node) n.getValue());

						double r = item.getRadius();
						sMass += r * r * 3;

						double x = item.getX();
						double y = item.getY();
						double z = item.getZ();

						xMin = Math.min(xMin, x - r);
						xMax = Math.max(xMax, x + r);

						yMin = Math.min(yMin, y - r);
						yMax = Math.max(yMax, y + r);

						zMin = Math.min(zMin, z - r);
						zMax = Math.max(zMax, z + r);

						n = n.next();
					}

					// Each child adds 3r² to the mass. Example: one child of radius 10 and
					// extraSpacing 20 give sMass 300, treeMass sqrt(150)≈12.25, seedMass 30.25,
					// extendedMass 30.25·0.5+20≈35.1, and spacing ≈31.6.
					double treeMass = Math
							.sqrt(sMass
									/ (cluster.size() + 1));
					double seedMass = treeMass + extraSpacing * 0.9;
					double extendedMass = Math
							.sqrt(seedMass
									* seedMass
									* cluster.size())
							* 0.5 + extraSpacing;

					graph.layoutOf(seed)
							.setSpacing(extendedMass * 0.9);
					// The extent is half the widest side of the box, at least 50. In an empty
					// cluster the bounds stay at ±MAX_VALUE, their difference overflows to
					// negative infinity, and the floor of 50 applies.
					graph.layoutOf(seed).setExtent(
							Math.max(50,
									Math.max(Math.max((xMax - xMin) / 2.0,
											(yMax - yMin) / 2.0), (zMax - zMin) / 2.0)));
				}
			}

			ph = ph.next();
		}
	}

}
