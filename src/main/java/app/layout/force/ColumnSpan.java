package app.layout.force;

/**
 * A border before a grid column, or after the last one.
 */
class ColumnSpan extends SpanGroup {

	ColumnSpan(int index, NodeLayout head, double leadingGap, double trailingGap) {
		super(index, head, leadingGap, trailingGap);
	}
}
