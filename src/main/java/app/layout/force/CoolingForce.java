package app.layout.force;

/**
 * Pulls a node back toward where it started, by a tenth of the way.
 */
class CoolingForce implements ForceProvider {

	public Force computeForce(NodeMetrics nc, LayoutSettings settings, ForceVector result) {
		result.set(0.1 * (nc.getStartX() - nc.getX()), 0.1 * (nc.getStartY() - nc.getY()), 0.0);
		return result;
	}
}
