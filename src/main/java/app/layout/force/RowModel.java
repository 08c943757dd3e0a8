package app.layout.force;

import app.graph.Node;
import app.layout.grid.Grid;
import app.layout.grid.GridCell;
import app.layout.grid.GridColumn;
import app.layout.grid.GridRow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fills a ForceModel from the grid of a layout graph: the columns and rows in
 * index order, a span at each border with a head node added to the graph, and
 * the borders of each node placed in a cell. A span lies at the position of the
 * column (row) after it, the last one at the end of the last column (row); it
 * keeps the facing inset plus half the node spacing clear on each side. The
 * head of a column span moves only horizontally, that of a row span only
 * vertically.
 */
final class RowModel {
	private final ForceModel model;
	/** The head nodes of the spans. */
	final ArrayList heads = new ArrayList();

	RowModel(ForceModel model) {
		this.model = model;
	}

	void fill(LayoutSettings settings, LayoutGraph state) {
		Grid grid = ForceModel.setGrid(model, Grid.of(state.getGraph()));
		if (grid == null) {
			return;
		}
		double spacing = ForceModel.setSpacing(model, 0.5 * settings.nodeSpacing());
		GridColumn[] columns = ForceModel.setColumns(model, new GridColumn[grid.columns().size()]);
		for (int i = 0; i < columns.length; i++) {
			columns[i] = grid.column(i);
		}
		GridRow[] rows = ForceModel.setRows(model, new GridRow[grid.rows().size()]);
		for (int i = 0; i < rows.length; i++) {
			rows[i] = grid.row(i);
		}
		HashMap lookup = ForceModel.setNodeLookup(model, new HashMap());
		int n = columns.length;
		ColumnSpan[] cs = ForceModel.setHorizontalSpans(model, new ColumnSpan[n + 1]);
		for (int i = 0; i <= n; i++) {
			cs[i] = new ColumnSpan(i, head(state, false), i > 0 ? columns[i - 1].getRightInset() + spacing : 0,
					i < n ? columns[i].getLeftInset() + spacing : 0);
			cs[i].setOffset(i < n ? columns[i].getPosition() : columns[n - 1].getPosition() + columns[n - 1].getWidth());
			lookup.put(cs[i].getHead(), new NodeState(cs[i], null, null, null));
		}
		n = rows.length;
		RowSpan[] rs = ForceModel.setVerticalSpans(model, new RowSpan[n + 1]);
		for (int i = 0; i <= n; i++) {
			rs[i] = new RowSpan(i, head(state, true), i > 0 ? rows[i - 1].getBottomInset() + spacing : 0,
					i < n ? rows[i].getTopInset() + spacing : 0);
			rs[i].setOffset(i < n ? rows[i].getPosition() : rows[n - 1].getPosition() + rows[n - 1].getHeight());
			lookup.put(rs[i].getHead(), new NodeState(null, null, rs[i], null));
		}
		for (int i = 0; i < state.nodes.size(); i++) {
			NodeLayout l = (NodeLayout) state.nodes.get(i);
			GridCell cell = grid.getCell(l.getNode());
			if (cell == null) {
				continue;
			}
			int c = cell.column().getIndex();
			int r = cell.row().getIndex();
			l.cell = new RangePair(cell);
			lookup.put(l, new NodeState(cs[c], cs[c + 1], rs[r], rs[r + 1]));
			cs[c].getSuccessors().add(l);
			cs[c + 1].getPredecessors().add(l);
			rs[r].getSuccessors().add(l);
			rs[r + 1].getPredecessors().add(l);
		}
	}

	// a node of size 0 added to the graph for a span; it moves only across the span
	private NodeLayout head(LayoutGraph state, boolean vertical) {
		Node v = state.getGraph().createNode();
		NodeLayout h = new NodeLayout(v, 0, 0, 0);
		h.horizontalOnly = !vertical;
		h.verticalOnly = vertical;
		state.layouts.put(v, h);
		heads.add(h);
		return h;
	}

	/**
	 * Writes the span positions back to the grid, each column (row) from its
	 * span to the next one, and removes the span head nodes from the graph again.
	 */
	void clear(LayoutGraph state) {
		ColumnSpan[] cs = ForceModel.getHorizontalSpans(model);
		GridColumn[] columns = ForceModel.getColumns(model);
		for (int i = 0; i < columns.length; i++) {
			columns[i].setPosition(cs[i].getPosition());
			columns[i].setSize(cs[i + 1].getPosition() - cs[i].getPosition());
		}
		RowSpan[] rs = ForceModel.getVerticalSpans(model);
		GridRow[] rows = ForceModel.getRows(model);
		for (int i = 0; i < rows.length; i++) {
			rows[i].setPosition(rs[i].getPosition());
			rows[i].setSize(rs[i + 1].getPosition() - rs[i].getPosition());
		}
		for (int i = 0; i < heads.size(); i++) {
			state.getGraph().removeNode(((NodeLayout) heads.get(i)).getNode());
		}
		heads.clear();
		model.getVerticalMover().onRemoved(state.getGraph());
	}
}
