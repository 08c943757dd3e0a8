package app.layout.force;

import app.graph.Cursor;
import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.graph.algo.Acyclicity;
import app.graph.algo.Connectivity;
import app.graph.algo.CycleFinder;
import app.graph.algo.EdgeHider;
import app.graph.algo.HidingGraph;
import app.graph.algo.RankAssignment;

import java.util.HashMap;

/**
 * Arranges adjustable nodes along one axis at a time. It builds a tree of nodes and group heads,
 * solves it for positions, then moves the remaining nodes back inside their bounds.
 */
final class NodeArranger implements LayoutStep {

	private final ForceModel forceModel;

	NodeArranger(ForceModel model) {
		this.forceModel = model;
	}

	/**
	 * Bypasses edges that run from a flagged node to an unflagged one. Each such edge, plus the
	 * tail's in-edges from unflagged nodes, goes into a list kept per tail. The lists are handed
	 * back in the order the tails were first met.
	 */
	private void routeEdges(HidingGraph spanningTree, DataProvider leafFlags) {
		if (Acyclicity.isAcyclic(spanningTree)) {
			return;
		}

		NodeMap leafHeads = new NodeMap();
		NodeList leaves = new NodeList();
		EdgeHider skeleton = new EdgeHider(
				spanningTree);

		EdgeList items;
		while (!(items = CycleFinder.findCycle(spanningTree,
				true)).isEmpty()) {
			for (EdgeCursor iterator = items.getCursor(); iterator
					.ok(); iterator.next()) {
				Edge e = iterator.edge();
				Node tail = e.getSource();

				// only an edge leading from a flagged node to an
				// unflagged one is bypassed
				if (!leafFlags.getBool(tail)
						|| leafFlags.getBool(e.getTarget())) {
					continue;
				}

				// bypass edges from heads; a tail met again adds to its list

				EdgeList bypasses = (EdgeList) leafHeads.get(tail);
				boolean first = bypasses == null;
				if (first) {
					leaves.add(tail);
					leafHeads.set(tail,
							bypasses = new EdgeList());
				}
				bypasses.add(e);
				skeleton.hide(e);

				for (EdgeCursor inIterator = tail
						.inEdges(); inIterator
								.ok(); inIterator
										.next()) {
					Edge re = inIterator.edge();

					// In-edges from other flagged nodes stay in place; the others are listed
					// when the tail is first met.
					if (first && !leafFlags.getBool(re.getSource())) {
						bypasses.add(re);
						skeleton.hide(re);
					}
				}

				// the tree changed, so the candidate edges are collected again
				break;
			}
		}

		for (NodeCursor iterator = leaves.nodes(); iterator
				.ok(); iterator.next()) {
			// bypass e from the corresponding
			// heads
			Node tail = iterator.vertex();
			EdgeList bypasses = (EdgeList) leafHeads
					.get(tail);
			skeleton.unhide(bypasses);

			if (!Acyclicity.isAcyclic(spanningTree)) {
				EdgeCursor inIterator = bypasses
						.getCursor();
				while (inIterator.ok()) {
					Edge be = inIterator.edge();
					spanningTree.removeEdge(be);
					inIterator.next();
				}
			}
		}
	}

	/**
	 * Heads are placed at running sums of the span sizes, starting from pos. For example, sizes 10
	 * and 20 starting at 0 give offsets 0 and 10.
	 */
	private void positionGroups(app.layout.LayoutGraph graph,
			boolean vertical, double pos) {
		SpanGroup[] spans = (vertical) ? ForceModel
				.getVerticalSpans(forceModel) : (SpanGroup[]) ForceModel
						.getHorizontalSpans(forceModel);

		for (int i = 0; i < spans.length; i++) {
			SpanGroup group = spans[i];
			group.setOffset(pos);
			Node keyHead = group.getHead().getNode();

			// Only the arranged axis is set; the other coordinate is written as 0.
			if (vertical)
				graph.setCenter(keyHead, 0, pos);
			else
				graph.setCenter(keyHead, pos, 0);

			pos += ForceModel
					.spanSizeOf(forceModel, i, vertical);
		}
	}

	/**
	 * Chains the sorted adjustable nodes of each column (row) by their coordinate gaps and chains
	 * the group heads by span sizes. It also ties each head to its adjustable predecessors and
	 * successors using gap plus radius.
	 */
	private void layoutGroups(app.layout.LayoutGraph layout,
			NodeList adjustable, boolean vertical) {
		boolean fixed = adjustable.isEmpty();

		// With no adjustable nodes, heads are laid out from 0 on span sizes alone.
		if (fixed) {
			positionGroups(layout, vertical, 0);
			return;
		}

		HidingGraph spanningTree = new HidingGraph();
		EdgeMap treeLengths = new EdgeMap();
		NodeMap spanWrappers = new NodeMap();
		HashMap indexTable = new HashMap();

		adjustable.sort(new NodeOrder(this, vertical));

		Node last = null;
		NodeMetrics tailItem = null;
		HashMap lastInSpan = new HashMap();

		for (Cursor iterator = adjustable
				.cursor(); iterator.isValid(); iterator
						.next()) {
			// add nodes to spaced tree and set
			// their lengths

			NodeLayout pn = (NodeLayout) iterator
					.current();
			Node h = spanningTree.createNode();
			spanWrappers.set(h,
					new NodeRecord(this, pn, (byte) 0));
			// Lets the neighbour loops below find the tree node created for a layout.
			indexTable.put(pn, h);
			// a node is chained to the one before it in its own column (row) only
			NodeBounds b = forceModel.getNodeState(pn);
			last = (Node) lastInSpan.put(vertical ? b.getTop() : b.getLeft(), h);
			tailItem = last == null ? null : ((NodeRecord) spanWrappers.get(last)).getLayout();

			if (last != null) {
				Edge e = spanningTree.createEdge(last, h);
				// Length is the ceiling of the gap to the previous node, e.g. 12.3 after 10 gives
				// 3.
				treeLengths.set(e,
						(vertical)
								? (int) Math
										.ceil(pn
												.getY()
												- tailItem
														.getY())
								: (int) Math
										.ceil(pn.getX()
												- tailItem.getX()));
			}

			tailItem = pn;
			last = h;
		}

		Node previousHead = null;
		SpanGroup[] spans = (vertical) ? ForceModel
				.getVerticalSpans(forceModel) : (SpanGroup[]) ForceModel
						.getHorizontalSpans(forceModel);

		int k = 0;
		for (int i = 0; i < spans.length; i++) {
			SpanGroup group = spans[i];
			Node h = spanningTree.createNode();
			// Head records are built with 1, node records with 0.
			spanWrappers.set(h,
					new NodeRecord(this, group.getHead(),
							(byte) 1));
			indexTable.put(group.getHead(), h);

			if (i > 0) {
				Edge e = spanningTree.createEdge(previousHead, h);
				int s = (int) Math.ceil(
						ForceModel.spanSizeOf(forceModel, i - 1,
								vertical));
				treeLengths.set(e, s);
				k += s;
			}

			Cursor iterator = group.getPredecessors()
					.cursor();
			while (iterator.isValid()) {
				NodeMetrics headNode = (NodeMetrics) iterator
						.current();
				// Only adjustable nodes were given tree nodes, so other neighbours are skipped.
				if (NodeUtil
						.isAdjustable(headNode)) {
					Edge e = spanningTree.createEdge(
							(Node) indexTable
									.get(headNode),
							h);
					// For example, gap 4.2 plus radius 5 gives ceil(9.2) = 10.
					int w = (int) Math
							.ceil(group.getLeadingGap()
									+ headNode.getRadius());
					treeLengths.set(e, w);
				}
				iterator.next();
			}

			iterator = group.getSuccessors().cursor();
			while (iterator.isValid()) {
				NodeMetrics pn = (NodeMetrics) iterator
						.current();
				if (NodeUtil
						.isAdjustable(pn)) {
					Edge e = spanningTree.createEdge(h,
							(Node) indexTable
									.get(pn));
					int w = (int) Math
							.ceil(group.getTrailingGap()
									+ pn.getRadius());
					treeLengths.set(e, w);
				}
				iterator.next();
			}

			previousHead = h;
		}

		// group heads are the flagged nodes
		routeEdges(spanningTree,
				new NodeFlagLookup(this, spanWrappers));

		// If this check fails, heads are laid out from the start coordinate of a node taken from
		// the adjustable list, and nothing is solved.
		if (!Connectivity
				.isConnected(spanningTree)) {
			NodeMetrics fp = (NodeMetrics) adjustable
					.firstValue();
			positionGroups(layout, vertical,
					(vertical) ? fp.getStartY() : fp.getStartX());
			return;
		}

		// route and split edges
		k = 2 * k;

		EdgeMap weights = new EdgeMap();

		for (Edge e : spanningTree
				.visibleEdges()) {
			NodeRecord sk = (NodeRecord) spanWrappers
					.get(e.getSource());
			NodeRecord tk = (NodeRecord) spanWrappers
					.get(e.getTarget());

			// An edge between two nodes is split through a new node. The original is then
			// zeroed in both maps, so only its two halves count. A gap cut short costs k a unit,
			// a span 1 a unit, and a tie of a node to a head is a hard bound: spans grow before
			// nodes leave their cells or close up.
			if (!sk.isHead()
					&& !tk.isHead()) {
				splitEdge(spanningTree, e, treeLengths,
						weights, k);

				treeLengths.set(e, 0);
				weights.set(e, 0);
			}

			else {
				weights.set(e, sk.isHead() && tk.isHead() ? 1 : 0);
			}
		}

		NodeMap posTable = new NodeMap();

		RankAssignment.assign(spanningTree, posTable,
				weights, treeLengths);

		NodeRecord first = (NodeRecord) spanWrappers
				.get(last);
		double of = (vertical)
				? first.getLayout().getY()
				: first.getLayout().getX();
		// structural offset

		of -= posTable.getInt(last);

		NodeCursor iterator = spanningTree
				.nodes();
		while (iterator.ok()) {
			Node h = iterator
					.vertex();

			NodeRecord sh = (NodeRecord) spanWrappers
					.get(iterator.vertex());

			// The nodes added by splitEdge are not written back; a head's coordinate is the
			// position of its span.
			if (sh == null) {
				iterator.next();
				continue;
			}

			int p = posTable.getInt(h);

			if (vertical) {
				sh.getLayout().setY(p + of);
			} else {
				sh.getLayout().setX(p + of);
			}

			iterator.next();
		}
	}

	/**
	 * Adds a new node with two edges into it. The edge from e's source takes e's length and weight
	 * 0; the edge from e's target takes length 0 and weight w.
	 */
	private void splitEdge(HidingGraph tree, Edge e, EdgeMap lengths, EdgeMap weights, int w) {
		Node middle = tree.createNode();

		Edge eq = tree.createEdge(e.getSource(), middle);
		lengths.set(eq, lengths.getInt(e));
		weights.set(eq, 0);

		eq = tree.createEdge(e.getTarget(), middle);
		lengths.set(eq, 0);
		weights.set(eq, w);
	}

	/**
	 * The x pass runs before y, and each pass is skipped when its axis is balanced. adjustBounds
	 * runs in every case once a grid exists.
	 */
	@Override
	public void execute(LayoutSettings settings, LayoutGraph graph) {
		if (ForceModel.getGrid(forceModel) == null) {
			return;
		}

		app.layout.LayoutGraph layout = settings.getContext().getGraph();
		NodeList adjustable = collectAdjustable(graph);

		if (!ForceModel.horizontalBalanceOf(forceModel)) {
			layoutGroups(layout, adjustable, false);
		}

		if (!ForceModel.verticalBalanceOf(forceModel)) {
			layoutGroups(layout, adjustable, true);
		}

		adjustBounds(graph);
	}

	private NodeList collectAdjustable(LayoutGraph layout) {
		NodeList adjustables = new NodeList();
		NodeCursor nodes = layout.getGraph().nodes();
		while (nodes.ok()) {
			NodeLayout pn = layout.layoutOf(nodes.vertex());
			if (NodeUtil.isAdjustable(pn))
				adjustables.add(pn);
			nodes.next();
		}
		return adjustables;
	}

	// Moves nodes back inside their bounds

	public void adjustBounds(LayoutGraph graph) {
		for (NodeCursor it = graph.getGraph().nodes(); it
				.ok(); it.next()) {
			NodeLayout pn = graph
					.layoutOf(it.vertex());

			if (pn.isPinned())
				continue;
			if (NodeUtil.isExcluded(pn))
				continue;
			if (NodeUtil.isAdjustable(pn))
				continue;

			NodeBounds state = forceModel.getNodeState(pn);
			double min = state.getLeft().getOffset() + state.getLeft().getTrailingGap();
			double max = state.getRight().getOffset() - state.getRight().getLeadingGap();
			double mid = 0.5 * (min + max);

			// At most one side is corrected per axis, and never past the midpoint. With bounds 10
			// and 30 and radius 15, x becomes min(20, 25) = 20.
			if (min > pn.getX() - pn.getRadius()) {
				pn.setX(Math.min(mid, min + pn.getRadius()));
			} else if (max < pn.getX() + pn.getRadius()) {
				pn.setX(Math.max(mid, max - pn.getRadius()));
			}

			min = state.getTop().getOffset() + state.getTop().getTrailingGap();
			max = state.getBottom().getOffset() - state.getBottom().getLeadingGap();
			mid = 0.5 * (min + max);

			if (min > pn.getY() - pn.getRadius()) {
				pn.setY(Math.min(mid, min + pn.getRadius()));
			} else if (max < pn.getY() + pn.getRadius()) {
				pn.setY(Math.max(mid, max - pn.getRadius()));
			}
		}
	}

}
