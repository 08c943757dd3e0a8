package app.layout.force;

/**
 * The four borders around a node's grid cell.
 */
interface NodeBounds {

	SpanGroup getLeft();

	SpanGroup getRight();

	SpanGroup getTop();

	SpanGroup getBottom();
}
