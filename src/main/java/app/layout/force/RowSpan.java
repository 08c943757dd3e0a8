package app.layout.force;

/**
 * A border above a grid row, or below the last one.
 */
class RowSpan extends SpanGroup {

	RowSpan(int index, NodeLayout head, double leadingGap, double trailingGap) {
		super(index, head, leadingGap, trailingGap);
	}
}
