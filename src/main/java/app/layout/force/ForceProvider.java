package app.layout.force;

/**
 * A force term: computes the force on a node into result and returns it.
 */
interface ForceProvider {

	Force computeForce(NodeMetrics nc, LayoutSettings settings, ForceVector result);
}
