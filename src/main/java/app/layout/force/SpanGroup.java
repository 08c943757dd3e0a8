package app.layout.force;

import app.graph.NodeList;

/**
 * A border of a grid column or row: its position, the room kept before and
 * after it, the nodes lying just before it (predecessors, leading nodes) and
 * just after it (successors, trailing nodes), and the head node that stands
 * for it: the head moves only across the span and its coordinate is the
 * span's position. Span i lies before column i.
 */
class SpanGroup {
	private final int index;
	private final NodeLayout head;
	private final double leadingGap;
	private final double trailingGap;
	private final NodeList predecessors = new NodeList();
	private final NodeList successors = new NodeList();
	private boolean assigned;

	SpanGroup(int index, NodeLayout head, double leadingGap, double trailingGap) {
		this.index = index;
		this.head = head;
		this.leadingGap = leadingGap;
		this.trailingGap = trailingGap;
	}

	int getIndex() {
		return index;
	}

	NodeLayout getHead() {
		return head;
	}

	/** Sets the position; the span counts as assigned from then on. */
	void setOffset(double offset) {
		if (head.isVerticalOnly()) {
			head.setY(offset);
		} else {
			head.setX(offset);
		}
		assigned = true;
	}

	/** The position: the head's coordinate across the span. */
	double getOffset() {
		return head.isVerticalOnly() ? head.getY() : head.getX();
	}

	double getPosition() {
		return getOffset();
	}

	boolean isAssigned() {
		return assigned;
	}

	double getLeadingGap() {
		return leadingGap;
	}

	double getLeadingSpace() {
		return leadingGap;
	}

	double getTrailingGap() {
		return trailingGap;
	}

	double getTrailingSpace() {
		return trailingGap;
	}

	NodeList getPredecessors() {
		return predecessors;
	}

	NodeList getLeadingNodes() {
		return predecessors;
	}

	NodeList getSuccessors() {
		return successors;
	}

	NodeList getTrailingNodes() {
		return successors;
	}
}
