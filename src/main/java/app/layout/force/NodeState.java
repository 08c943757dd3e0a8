/*
 * Holds the four spans around a cell; each getter pair returns the same field, typed by axis or as
 * a SpanGroup.
 */
package app.layout.force;

/**
 * The borders of the grid cell of a node.
 */
class NodeState implements NodeBounds {
	/**
	 * Any of these may be null: a span head's state carries only its own span, as left or top.
	 */
	private final ColumnSpan left;
	private final ColumnSpan right;
	private final RowSpan top;
	private final RowSpan bottom;

	NodeState(ColumnSpan left, ColumnSpan right, RowSpan top, RowSpan bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}

	ColumnSpan getLeftSpan() {
		return left;
	}

	ColumnSpan getRightSpan() {
		return right;
	}

	RowSpan getTopSpan() {
		return top;
	}

	RowSpan getBottomSpan() {
		return bottom;
	}

	public SpanGroup getLeft() {
		return left;
	}

	public SpanGroup getRight() {
		return right;
	}

	public SpanGroup getTop() {
		return top;
	}

	public SpanGroup getBottom() {
		return bottom;
	}
}
