package app.layout.force;

import a.Z.F_2;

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
	private void routeEdges(F_2 spanningTree, a.Z.o leafFlags) {
		if (a.K.F_.K(spanningTree)) {
			return;
		}

		a.Z.R leafHeads = a.r.u
				.F();
		a.Z.U leaves = new a.Z.U();
		a.r.FV skeleton = new a.r.FV(
				spanningTree);

		a.Z.g items;
		while (!(items = a.K.p.F(spanningTree,
				true)).isEmpty()) {
			for (a.Z.l iterator = items.F_12(); iterator
					.F_5(); iterator.r()) {
				a.Z.j e = iterator.F();
				a.Z.T tail = e.a_4();

				// only an edge leading from a flagged node to an
				// unflagged one is bypassed
				if (!leafFlags.getBool(tail)
						|| leafFlags.getBool(e.F_6())) {
					continue;
				}

				// bypass edges from heads; a tail met again adds to its list

				a.Z.g bypasses = (a.Z.g) leafHeads.get(tail);
				boolean first = bypasses == null;
				if (first) {
					leaves.add(tail);
					leafHeads.F(tail,
							bypasses = new a.Z.g());
				}
				bypasses.add(e);
				skeleton.a(e);

				for (a.Z.l inIterator = tail
						.F_7(); inIterator
								.F_5(); inIterator
										.r()) {
					a.Z.j re = inIterator.F();

					// In-edges from other flagged nodes stay in place; the others are listed
					// when the tail is first met.
					if (first && !leafFlags.getBool(re.a_4())) {
						bypasses.add(re);
						skeleton.a(re);
					}
				}

				// the tree changed, so the candidate edges are collected again
				break;
			}
		}

		for (a.Z.E iterator = leaves.F_12(); iterator
				.F_5(); iterator.r()) {
			// bypass e from the corresponding
			// heads
			Object bnb = iterator.F_8();
			a.Z.g bypasses = (a.Z.g) leafHeads
					.get(bnb);
			skeleton.F(bypasses);

			if (!a.K.F_.K(spanningTree)) {
				a.Z.l inIterator = bypasses
						.F_12();
				while (inIterator.F_5()) {
					a.Z.j be = inIterator.F();
					spanningTree.u(be);
					inIterator.r();
				}
			}
		}
	}

	/**
	 * Heads are placed at running sums of the span sizes, starting from pos. For example, sizes 10
	 * and 20 starting at 0 give offsets 0 and 10.
	 */
	private void positionGroups(a.F.H graph,
			boolean vertical, double pos) {
		SpanGroup[] spans = (vertical) ? ForceModel
				.getVerticalSpans(forceModel) : (SpanGroup[]) ForceModel
						.getHorizontalSpans(forceModel);

		for (int i = 0; i < spans.length; i++) {
			SpanGroup group = spans[i];
			group.setOffset(pos);
			a.Z.T keyHead = group.getHead().getNode();

			// Only the arranged axis is set; the other coordinate is written as 0.
			if (vertical)
				graph.u(keyHead, 0, pos);
			else
				graph.u(keyHead, pos, 0);

			pos += ForceModel
					.spanSizeOf(forceModel, i, vertical);
		}
	}

	/**
	 * Chains the sorted adjustable nodes of each column (row) by their coordinate gaps and chains
	 * the group heads by span sizes. It also ties each head to its adjustable predecessors and
	 * successors using gap plus radius.
	 */
	private void layoutGroups(a.F.H layout,
			a.Z.h adjustable, boolean vertical) {
		boolean fixed = adjustable.isEmpty();

		// With no adjustable nodes, heads are laid out from 0 on span sizes alone.
		if (fixed) {
			positionGroups(layout, vertical, 0);
			return;
		}

		F_2 spanningTree = new F_2();
		a.Z.S treeLengths = a.r.u
				.F_9();
		a.Z.R spanWrappers = a.r.u
				.F();
		HashMap indexTable = new HashMap();

		adjustable.sort(new NodeOrder(this, vertical));

		a.Z.T wp = null;
		NodeMetrics tailItem = null;
		HashMap lastInSpan = new HashMap();

		for (a.Z.a_2 iterator = adjustable
				.F_8(); iterator.F_5(); iterator
						.r()) {
			// add nodes to spaced tree and set
			// their lengths

			NodeLayout pn = (NodeLayout) iterator
					.F_6();
			a.Z.T h = spanningTree.a_13();
			spanWrappers.F(h,
					new NodeRecord(this, pn, (byte) 0));
			// Lets the neighbour loops below find the tree node created for a layout.
			indexTable.put(pn, h);
			// a node is chained to the one before it in its own column (row) only
			NodeBounds b = forceModel.getNodeState(pn);
			wp = (a.Z.T) lastInSpan.put(vertical ? b.getTop() : b.getLeft(), h);
			tailItem = wp == null ? null : ((NodeRecord) spanWrappers.get(wp)).getLayout();

			if (wp != null) {
				a.Z.j e = spanningTree.F(wp, h);
				// Length is the ceiling of the gap to the previous node, e.g. 12.3 after 10 gives
				// 3.
				treeLengths.F(e,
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
			wp = h;
		}

		a.Z.T previousHead = null;
		SpanGroup[] spans = (vertical) ? ForceModel
				.getVerticalSpans(forceModel) : (SpanGroup[]) ForceModel
						.getHorizontalSpans(forceModel);

		int k = 0;
		for (int i = 0; i < spans.length; i++) {
			SpanGroup group = spans[i];
			a.Z.T h = spanningTree.a_13();
			// Head records are built with 1, node records with 0.
			spanWrappers.F(h,
					new NodeRecord(this, group.getHead(),
							(byte) 1));
			indexTable.put(group.getHead(), h);

			if (i > 0) {
				a.Z.j e = spanningTree.F(previousHead, h);
				int s = (int) Math.ceil(
						ForceModel.spanSizeOf(forceModel, i - 1,
								vertical));
				treeLengths.F(e, s);
				k += s;
			}

			a.Z.a_2 iterator = group.getPredecessors()
					.F_8();
			while (iterator.F_5()) {
				NodeMetrics headNode = (NodeMetrics) iterator
						.F_6();
				// Only adjustable nodes were given tree nodes, so other neighbours are skipped.
				if (NodeUtil
						.isAdjustable(headNode)) {
					a.Z.j e = spanningTree.F(
							(a.Z.T) indexTable
									.get(headNode),
							h);
					// For example, gap 4.2 plus radius 5 gives ceil(9.2) = 10.
					int w = (int) Math
							.ceil(group.getLeadingGap()
									+ headNode.getRadius());
					treeLengths.F(e, w);
				}
				iterator.r();
			}

			iterator = group.getSuccessors().F_8();
			while (iterator.F_5()) {
				NodeMetrics pn = (NodeMetrics) iterator
						.F_6();
				if (NodeUtil
						.isAdjustable(pn)) {
					a.Z.j e = spanningTree.F(h,
							(a.Z.T) indexTable
									.get(pn));
					int w = (int) Math
							.ceil(group.getTrailingGap()
									+ pn.getRadius());
					treeLengths.F(e, w);
				}
				iterator.r();
			}

			previousHead = h;
		}

		// group heads are the flagged nodes
		routeEdges(spanningTree,
				new NodeFlagLookup(this, spanWrappers));

		// If this check fails, heads are laid out from the start coordinate of a node taken from
		// the adjustable list, and nothing is solved.
		if (!a.K.Fl
				.a_4(spanningTree)) {
			NodeMetrics fp = (NodeMetrics) adjustable
					.T();
			positionGroups(layout, vertical,
					(vertical) ? fp.getStartY() : fp.getStartX());
			return;
		}

		// route and split edges
		k = 2 * k;

		a.Z.S lengths1 = a.r.u
				.F_9();

		for (a.Z.j e : spanningTree
				.F_19()) {
			NodeRecord sk = (NodeRecord) spanWrappers
					.get(e.a_4());
			NodeRecord tk = (NodeRecord) spanWrappers
					.get(e.F_6());

			// An edge between two nodes is split through a new node. The original is then
			// zeroed in both maps, so only its two halves count. A gap cut short costs k a unit,
			// a span 1 a unit, and a tie of a node to a head is a hard bound: spans grow before
			// nodes leave their cells or close up.
			if (!sk.isHead()
					&& !tk.isHead()) {
				splitEdge(spanningTree, e, treeLengths,
						lengths1, k);

				treeLengths.F(e, 0);
				lengths1.F(e, 0);
			}

			else {
				lengths1.F(e, sk.isHead() && tk.isHead() ? 1 : 0);
			}
		}

		a.Z.R posTable = a.r.u
				.F();

		a.K.e.F(spanningTree, posTable,
				lengths1, treeLengths);

		NodeRecord first = (NodeRecord) spanWrappers
				.get(wp);
		double of = (vertical)
				? first.getLayout().getY()
				: first.getLayout().getX();
		// structural offset

		of -= posTable.getInt(wp);

		a.Z.E iterator = spanningTree
				.F_20();
		while (iterator.F_5()) {
			a.Z.T h = iterator
					.F_8();

			NodeRecord sh = (NodeRecord) spanWrappers
					.get(iterator.F_8());

			// The nodes added by splitEdge are not written back; a head's coordinate is the
			// position of its span.
			if (sh == null) {
				iterator.r();
				continue;
			}

			int p = posTable.getInt(h);

			if (vertical) {
				sh.getLayout().setY(p + of);
			} else {
				sh.getLayout().setX(p + of);
			}

			iterator.r();
		}
	}

	/**
	 * Adds a new node with two edges into it. The edge from e's source takes e's length and weight
	 * 0; the edge from e's target takes length 0 and weight w.
	 */
	private void splitEdge(F_2 tree, a.Z.j e, a.Z.S lengths, a.Z.S weights, int w) {
		a.Z.T pn = tree.a_13();

		a.Z.j eq = tree.F(e.a_4(), pn);
		lengths.F(eq, lengths.getInt(e));
		weights.F(eq, 0);

		eq = tree.F(e.F_6(), pn);
		lengths.F(eq, 0);
		weights.F(eq, w);
	}

	/**
	 * The x pass runs before y, and each pass is skipped when its axis is balanced. adjustBounds
	 * runs in every case once a network exists.
	 */
	@Override
	public void execute(LayoutSettings settings, LayoutGraph graph) {
		if (ForceModel.getNetwork(forceModel) == null) {
			return;
		}

		a.F.H layout = settings.getContext().getGraph();
		a.Z.h adjustable = collectAdjustable(graph);

		if (!ForceModel.horizontalBalanceOf(forceModel)) {
			layoutGroups(layout, adjustable, false);
		}

		if (!ForceModel.verticalBalanceOf(forceModel)) {
			layoutGroups(layout, adjustable, true);
		}

		adjustBounds(graph);
	}

	private a.Z.h collectAdjustable(LayoutGraph layout) {
		a.Z.h adjustables = new a.Z.h();
		a.Z.E nodes = layout.getGraph().F_20();
		while (nodes.F_5()) {
			NodeLayout pn = layout.layoutOf(nodes.F_8());
			if (NodeUtil.isAdjustable(pn))
				adjustables.add(pn);
			nodes.r();
		}
		return adjustables;
	}

	// Moves nodes back inside their bounds

	public void adjustBounds(LayoutGraph graph) {
		for (a.Z.E I = graph.getGraph().F_20(); I
				.F_5(); I.r()) {
			NodeLayout pn = graph
					.layoutOf(I.F_8());

			if (pn.isPinned())
				continue;
			if (NodeUtil.isExcluded(pn))
				continue;
			if (NodeUtil.isAdjustable(pn))
				continue;

			NodeBounds state = forceModel.getNodeState(pn);
			double mx = state.getLeft().getOffset() + state.getLeft().getTrailingGap();
			double Mx = state.getRight().getOffset() - state.getRight().getLeadingGap();
			double md = 0.5 * (mx + Mx);

			// At most one side is corrected per axis, and never past the midpoint. With bounds 10
			// and 30 and radius 15, x becomes min(20, 25) = 20.
			if (mx > pn.getX() - pn.getRadius()) {
				pn.setX(Math.min(md, mx + pn.getRadius()));
			} else if (Mx < pn.getX() + pn.getRadius()) {
				pn.setX(Math.max(md, Mx - pn.getRadius()));
			}

			mx = state.getTop().getOffset() + state.getTop().getTrailingGap();
			Mx = state.getBottom().getOffset() - state.getBottom().getLeadingGap();
			md = 0.5 * (mx + Mx);

			if (mx > pn.getY() - pn.getRadius()) {
				pn.setY(Math.min(md, mx + pn.getRadius()));
			} else if (Mx < pn.getY() + pn.getRadius()) {
				pn.setY(Math.max(md, Mx - pn.getRadius()));
			}
		}
	}

}
