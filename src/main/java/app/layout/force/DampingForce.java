package app.layout.force;

/**
 * Works against a node's last move.
 */
class DampingForce implements ForceProvider {

	public Force computeForce(NodeMetrics nc, LayoutSettings settings, ForceVector result) {
		NodeLayout v = (NodeLayout) nc;
		result.set(-v.dx, -v.dy, 0.0);
		return result;
	}
}
