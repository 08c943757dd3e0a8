package app.layout.force;

import app.graph.Node;
import app.graph.NodeChain;
import app.graph.NodeCursor;
import app.graph.PathNode;
import app.layout.grouping.ClusterTree;

/**
 * Layout step that sets the desired sizes and the centroid positions of the groups and clusters.
 */
final class ClusterSizer implements LayoutStep {
	/**
	 * Creates a new group sizer.
	 * @param forceLayout the force layout associated with this layout step
	 */
	ClusterSizer( final ForceLayout forceLayout ) {
		this.forceLayout = forceLayout;
	}


	// implementation of LayoutStep
	public void apply( final LayoutSettings settings, final ForceGraph layoutGraph ) {
		// STEP 0: Determine the group index of the graph
		forceLayout.groupIndex = null;
		// Both fields are cleared before the grouping check, so an ungrouped graph leaves neither
		// a stale tree nor a stale chain behind.
		forceLayout.rootChain = null;
		final app.layout.LayoutGraph graph = layoutGraph.graph();
		if( !ClusterTree.isGrouped( graph ) ) {
			return;
		}

		final ClusterTree groupIndex = new ClusterTree( graph );
		forceLayout.groupIndex = groupIndex;
		for( final NodeCursor nc = graph.nodes(); nc.hasNext(); nc.advance() ) {
			final Node v = nc.node();
			final NodeLayout vLayout = layoutGraph.layoutOf( v );
			
			if( groupIndex.isGroup( v ) ) {
				// centroid of clusters is not movable
				vLayout.setPinned( true );
			}
			if( groupIndex.parentIndexOf( v ) != groupIndex.rootIndex() ) {
				// link the node to the metrics of its enclosing group
				final NodeMetrics metrics = layoutGraph.metricsAt( groupIndex.parentIndexOf( v ) );
				vLayout.setCentroid( metrics );
			}
		}
		// Set only together with groupIndex, so whenever groupIndex is non-null this chain is
		// non-null too.
		forceLayout.rootChain = forceLayout.groupIndex.chainAt( forceLayout.groupIndex.rootIndex() );

		// STEP 1: determine the size of each group
		final double spacing = settings.nodeSpacing() * 0.5 + settings.clusterSpacing() * 0.5;

		// resize nodes according to their group size
		for( PathNode cc = forceLayout.rootChain.firstCell(); cc != null; cc = cc.next() ) {
			final Node c = (Node)cc.value();
			// Only cluster nodes whose metrics are not fixed are resized.
			if( !groupIndex.isGroup( c ) || layoutGraph.metricsOf( c ).isFixed() ) {
				continue;
			}

			// compute mean node size
			double accu = 0.0;
			final NodeChain clusterChain = groupIndex.chainOf( c );
			// For an empty cluster these stay at their extremes, the extents become negative
			// infinity, and the radius below falls back to 50.
			double hierMinX = Double.MAX_VALUE;
			double hierMinY = Double.MAX_VALUE;
			double hierMinZ = Double.MAX_VALUE;
			double hierMaxX = -Double.MAX_VALUE;
			double hierMaxY = -Double.MAX_VALUE;
			double hierMaxZ = -Double.MAX_VALUE;
			for( PathNode sc = clusterChain.head(); sc != null; sc = sc.nextSibling() ) {
				final Node s = (Node)sc.value();
				final NodeMetrics metrics = layoutGraph.metricsOf( s );
				final double radius = metrics.radius();
				accu += radius * radius * 3.0;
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
			// Dividing by size + 1 keeps an empty cluster at 0 instead of dividing by zero; two
			// children of radius 10 give sqrt(600 / 3) ≈ 14.1.
			final double meanRadius = Math.sqrt( accu / ( clusterChain.size() + 1) );

			final double clusterSpacing = meanRadius + 0.9 * spacing;
			// Equals clusterSpacing * sqrt(n); with four children it is twice clusterSpacing.
			final double h = Math.sqrt( clusterSpacing * clusterSpacing * clusterChain.size() );
			final double groupSpacing = spacing + 0.5 * h;

			// adjust computed layout graph metrics accordingly
			final NodeLayout vLayout = layoutGraph.layoutOf( c );
			vLayout.setSpacing( groupSpacing * 0.9 );

			double radius = Math.max( hierMaxX - hierMinX, hierMaxY - hierMinY );
			radius = Math.max( radius, hierMaxZ - hierMinZ );
			// Half the largest extent over all three axes, never below 50; extents 80, 120 and 40
			// give 60.
			vLayout.setRadius( Math.max( 50, radius / 2.0 ) );
		}
	}


	// our owning force layout
	private final ForceLayout forceLayout;
	
}
