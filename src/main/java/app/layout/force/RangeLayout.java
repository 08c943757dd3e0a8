package app.layout.force;

import app.geometry.Envelope;
import app.geometry.Point;
import app.graph.ItemCursor;
import app.graph.Node;
import app.graph.NodeChain;
import app.graph.NodeCursor;
import app.graph.NodeMap;
import app.graph.NodeTable;
import app.layout.LayoutGraph;
import app.layout.grid.Grid;
import app.layout.grid.GridCell;
import app.layout.grid.GridColumn;
import app.layout.grid.GridRow;
import app.layout.grouping.ClusterTree;
import app.util.NodeMaps;

/**
 * Cached grid layout metrics.
 */
class RangeLayout {
	/**
	 * Creates a new grid layout instance for the specified layout graph and the results of a grid layout computation.
	 * @param graph the graph to be layouted
	 * @param groupIndex the grouping of the graph
	 */
	RangeLayout( final LayoutGraph graph, final ClusterTree groupIndex ) {
		this.graph = graph;
		model = Grid.of( graph );

		this.groupIndex = groupIndex;
		cellByNode = graph.property( Grid.CELL_KEY );

		// Rows supply the y ranges and columns the x ranges; each array is indexed by row or
		// column index, so those indices must run from 0 to size - 1.
		yRanges = new AxisRange[ model.rows().size() ];
		for( ItemCursor rc = model.rows().iterator(); rc.hasNext(); rc.advance() ) {
			final GridRow row = (GridRow)rc.next();
			yRanges[ row.index() ] = new TrackRange( row );
		}
		xRanges = new AxisRange[ model.columns().size() ];
		for( ItemCursor cc = model.columns().iterator(); cc.hasNext(); cc.advance() ) {
			final GridColumn column = (GridColumn)cc.next();
			xRanges[ column.index() ] = new MarginAdapter( column );
		}

		rectByNode = NodeMaps.create();
		for( final NodeCursor nc = graph.nodes(); nc.hasNext(); nc.advance() ) {
			final Node v = nc.node();
			// Ranges are computed once here; later changes to cell assignments or positions are
			// not reflected by getRange.
			rectByNode.put( v, rangeOf( v ) );
		}
	}

	/**
	 * Returns the horizontal ranges of this grid layout.
	 * @return an array that holds the range of each column, indexed by the column index
	 */
	public AxisRange[] getXRanges() {
		return xRanges;
	}

	/**
	 * Returns the vertical ranges of this grid layout.
	 * @return an array that holds the range of each row, indexed by the row index
	 */
	public AxisRange[] getYRanges() {
		return yRanges;
	}

	/**
	 * Determines the bounding box of this grid layout.
	 * @return the bounding box of this grid layout
	 */
	public Envelope getBounds() {
		if( model == null ) {
			return null;
		}
		double xMin = Double.MAX_VALUE;
		double xMax = -Double.MAX_VALUE;
		// With no columns, xMin stays at Double.MAX_VALUE and xMax at -Double.MAX_VALUE; the same
		// holds for y with no rows.
		for( int i = 0; i < xRanges.length; ++i) {
			xMin = Math.min( xMin, xRanges[ i ].start() );
			xMax = Math.max( xMax, xRanges[ i ].start() + xRanges[ i ].size() );
		}
		double yMin = Double.MAX_VALUE;
		double yMax = -Double.MAX_VALUE;
		for( int i = 0; i < yRanges.length; ++i) {
			yMin = Math.min( yMin, yRanges[ i ].start() );
			yMax = Math.max( yMax, yRanges[ i ].start() + yRanges[ i ].size() );
		}
		return new Envelope( xMin, yMin, xMax - xMin, yMax - yMin );
	}
	
	/**
	 * Half-open interval: a point exactly at offset + size belongs to the next row, so adjacent
	 * rows never both match.
	 */
	private static boolean isInYRange( final GridRow row, final Point p ) {
		return ( p.y >= row.offset() && p.y < row.offset() + row.size() );
	}

	private static boolean isInXRange( final GridColumn column, final Point p ) {
		return ( p.x >= column.offset() && p.x < column.offset() + column.size() );
	}

	/**
	 * Finds the range to place the specified point in.
	 * @param p the point for which to find the range
	 * @param model the model for which to find the range
	 * @return the range pair to place the point in
	 */
	private static RangePair findRange( final Point p, final Grid model ) {
		// Row 0 and column 0 are the fallback for points outside every range; otherwise the first
		// match in iteration order wins.
		GridRow row = model.row( 0 );
		for ( ItemCursor cRows = model.rows().iterator(); cRows.hasNext(); cRows.advance() ) {
			final GridRow item = (GridRow)cRows.next();
			if( RangeLayout.isInYRange( item, p ) ) {
				row = item;
				break;
			}
		}
		GridColumn column = model.column( 0 );
		for ( ItemCursor cCols = model.columns().iterator(); cCols.hasNext(); cCols.advance() ) {
			final GridColumn item = (GridColumn)cCols.next();
			if( RangeLayout.isInXRange( item, p ) ) {
				column = item;
				break;
			}
		}
		return new RangePair( row, column );
	}

	/**
	 * Retrieves the range of the specified node.
	 * @param v the node to query
	 * @return the range assigned to the node
	 */
	public RangePair getRange( final Node v ) {
		return (RangePair)rectByNode.get( v );
	}

	private RangePair rangeOf( final Node v ) {
		// A group node takes the cell of the first node in its chain if that node has one;
		// otherwise its own cell is used, and then its position.
		if( groupIndex.isGroup( v ) ) {
			final NodeChain clusterNodes = groupIndex.chainOf( v );
			if( !clusterNodes.isEmpty() && cellByNode.get( clusterNodes.firstNode() ) != null ) {
				final GridCell cell = (GridCell)cellByNode.get( clusterNodes.firstNode() );
				return new RangePair( cell );
			}
		}
		final GridCell cell = (GridCell)cellByNode.get( v );
		if( cell != null ) {
			return new RangePair( cell );
		} else {
			return findRange( graph.position( v ), model );
		}
	}

	/**
	 * Retrieves the area of the specified node's grid cell inside the margins.
	 * @param v the node to query
	 * @return the area inside the margins of the node's cell, or <code>null</code> if the node has no cell
	 */
	public Envelope getNodeBounds( final Node v ) {
		if( cellByNode == null ) {
			return null;
		}
		final GridCell cell = (GridCell)cellByNode.get( v );
		if( cell == null ) {
			return null;
		}
		final GridRow row = cell.row();
		final GridColumn column = cell.column();
		double w = Math.max( 0.0, column.size() - column.marginStart() - column.marginEnd() );
		double h = Math.max( 0.0, row.size() - row.marginStart() - row.marginEnd() );
		double x = 0.0;
		double y = 0.0;
		// Margins that fill the column collapse the width to 0, and x splits the column in the ratio of
		// the margins; offset 0, size 10 and margins 6 and 4 give x = 6.
		if( w == 0.0 ) {
			final double frac = column.marginStart() == 0.0 ? 0.0 : column.marginStart() / ( column.marginStart() + column.marginEnd() );
			x = column.offset() + column.size() * frac;
		} else {
			x = column.offset() + column.marginStart();
		}
		if( h == 0.0 ) {
			final double frac = row.marginStart() == 0.0 ? 0.0 : row.marginStart() / ( row.marginStart() + row.marginEnd() );
			y = row.offset() + row.size() * frac;
		} else {
			y = row.offset() + row.marginStart();
		}
		return new Envelope( x, y, w, h );
	}

	/**
	 * Determines whether the y-positions of the nodes describe a valid layout.
	 * @param minHeights if <code>true</code>, the minimum sizes of the ranges
	 * and the margins of the rows are checked as well
	 * @return <code>true</code> if the y-positions describe a valid layout,
	 * <code>false</code> otherwise
	 */
	public boolean isYLayoutValid( final boolean minHeights ) {
		if( model == null ) {
			return true;
		}
		if( minHeights ) {
			for( int i = 0; i < yRanges.length; ++i ) {
				// The 1e-6 tolerance lets rounding errors pass the minimum-size check.
				if( yRanges[ i ].size() + 1e-6 < yRanges[ i ].minSize() ) {
					return false;
				}
			}
		}
		// Each range must start where the previous one ends, within 1e-6; a start of 10 with size
		// 5 requires the next start at 15.
		for( int i = 1; i < yRanges.length; ++i) {
			final double y0 = yRanges[ i ].start();
			final double y1 = yRanges[ i - 1 ].start();
			final double h1 = yRanges[ i - 1 ].size();
			if ( y0 + 1e-6 < y1 || Math.abs( y0 - y1 - h1 ) > 1e-6 ) {
				return false;
			}
		}
		final NodeMap cellByNode = graph.property( Grid.CELL_KEY );
		for( final NodeCursor nc = graph.nodes(); nc.hasNext(); nc.advance() ) {
			final Node v = nc.node();
			final GridCell cell = (GridCell)cellByNode.get( v );
			if( cell != null ) {
				final GridRow row = cell.row();
				final double y = graph.yOf( v );
				// With minHeights the node must fit between the row margins; otherwise only the
				// row bounds count.
				final double top = minHeights ? row.marginStart() : 0.0;
				final double bottom = minHeights ? row.marginEnd() : 0.0;
				// The node spans from y to y + height and must lie wholly inside that span.
				if( row.offset() + top > y + 1e-6 || row.offset() + row.size() - bottom + 1e-6 < y + graph.heightOf( v ) ) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Determines whether the x-positions of the nodes describe a valid layout.
	 * @param minWidths if <code>true</code>, the minimum sizes of the ranges
	 * and the margins of the columns are checked as well
	 * @return <code>true</code> if the x-positions describe a valid layout,
	 * <code>false</code> otherwise.
	 */
	public boolean isXLayoutValid( final boolean minWidths ) {
		if( model == null ) {
			return true;
		}
		if( minWidths ) {
			for( int i = 0; i < xRanges.length; ++i) {
				if( xRanges[ i ].size() + 1e-6 < xRanges[ i ].minSize() ) {
					return false;
				}
			}
		}
		for( int i = 1; i < xRanges.length; ++i) {
			final double x0 = xRanges[ i ].start();
			final double x1 = xRanges[ i - 1 ].start();
			final double w1 = xRanges[ i - 1 ].size();
			if ( x0 + 1e-6 < x1 || Math.abs( x0 - x1 - w1 ) > 1e-6 ) {
				return false;
			}
		}
		final NodeMap cellByNode = graph.property( Grid.CELL_KEY );
		for( final NodeCursor nc = graph.nodes(); nc.hasNext(); nc.advance() ) {
			final Node v = nc.node();
			final GridCell cell = (GridCell)cellByNode.get( v );
			if( cell != null ) {
				final GridColumn column = cell.column();
				final double x = graph.xOf( v );
				final double left = minWidths ? column.marginStart() : 0.0;
				final double right = minWidths ? column.marginEnd() : 0.0;
				if( column.offset() + left > x + 1e-6 || column.offset() + column.size() - right + 1e-6 < x + graph.widthOf( v ) ) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Determines whether the x- and y-positions of the nodes describe a valid
	 * layout that respects the minimum sizes of the ranges and the margins.
	 * @return <code>true</code> if all constraints are met,
	 * <code>false</code> otherwise
	 */
	public boolean isValid() {
		// The y check runs only if the x check passes.
		return isXLayoutValid( true ) && isYLayoutValid( true );
	}

	// the layout graph instance
	private final LayoutGraph graph;
	
	private final Grid model;

	// the ranges of the nodes as returned by rangeOf()
	private final NodeTable rectByNode;
	
	// the groups of the graph
	private final ClusterTree groupIndex;

	// mapping from nodes to their grid cells
	private final NodeMap cellByNode;

	private final AxisRange[] yRanges;

	private final AxisRange[] xRanges;

}
