package app.layout.force;

/**
 * Computes a new value of a node's adaptive factor.
 */
interface ForceLaw {

	double computeDelta(NodeMetrics node, LayoutSettings settings);
}
