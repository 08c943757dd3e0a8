package app.layout.force;

import app.graph.Node;
import app.graph.NodeChain;
import app.graph.PathNode;
import app.layout.grouping.ClusterTree;

/**
 * Step of the force-based graph layout algorithm that adjusts the radii of the groups to the extent of their nodes.
 */
final class ClusterResizer implements LayoutStep {
	/**
	 * Creates a new cluster resizer.
	 * @param forceLayout the force-based layouter associated with this layout step
	 */
	ClusterResizer( final ForceLayout forceLayout ) {
		this.forceLayout = forceLayout;
	}


	// implementation of LayoutStep
	public void apply( final LayoutSettings settings, final ForceGraph layoutGraph ) {
		final ClusterTree groupIndex = forceLayout.groupIndex;
		// A null groupIndex means the graph is ungrouped and rootChain is null as well, so the
		// loop below must not run.
		if( groupIndex == null ) {
			return;
		}

		for( PathNode cc = forceLayout.rootChain.firstCell(); cc != null; cc = cc.next() ) {
			final Node c = (Node)cc.value();
			// The same nodes are skipped as in ClusterSizer: non-cluster nodes and clusters with
			// fixed metrics.
			if( !groupIndex.isGroup( c ) || layoutGraph.metricsOf( c ).isFixed() ) {
				continue;
			}

			// compute the extent of the cluster's nodes
			final NodeChain clusterNodes = groupIndex.chainOf( c );
			double hierMinX = Double.MAX_VALUE;
			double hierMinY = Double.MAX_VALUE;
			double hierMinZ = Double.MAX_VALUE;
			double hierMaxX = -Double.MAX_VALUE;
			double hierMaxY = -Double.MAX_VALUE;
			double hierMaxZ = -Double.MAX_VALUE;
			for( PathNode sc = clusterNodes.head(); sc != null; sc = sc.nextSibling() ) {
				final Node s = (Node)sc.value();
				final NodeMetrics metrics = layoutGraph.metricsOf( s );
				double x = metrics.x();
				final double y = metrics.y();
				final double z = metrics.z();
				double r = metrics.radius();
				hierMinX = Math.min( hierMinX, x - r );
				hierMaxX = Math.max( hierMaxX, x + r );
				hierMinY = Math.min( hierMinY, y - r );
				hierMaxY = Math.max( hierMaxY, y + r );
				hierMinZ = Math.min( hierMinZ, z - r );
				hierMaxZ = Math.max( hierMaxZ, z + r );
			}

			final NodeLayout vLayout = layoutGraph.layoutOf( c );
			double radius = Math.max( hierMaxX - hierMinX, hierMaxY - hierMinY );
			radius = Math.max( radius, hierMaxZ - hierMinZ );
			// The radius moves 60% of the way toward the target, which is never below 50; old 100
			// and largest extent 300 give 0.4 * 100 + 0.6 * 150 = 130.
			vLayout.setRadius( vLayout.getRadius() * 0.4 + Math.max( 50, radius / 2.0 ) * 0.6 );
		}
	}


	// our owning force layout
	private final ForceLayout forceLayout;
	
}
