package app.layout.force;

import java.util.ArrayList;

/**
 * Keeps nodes apart: a node that comes closer to another than both radii plus
 * the larger spacing of the two is pushed away by half the shortfall. A group
 * and the nodes inside it are not kept apart, and a movable group, which its
 * owner keeps at its members' centre, pushes no node.
 */
class DistanceModel implements ForceProvider {

	public Force computeForce(NodeMetrics nc, LayoutSettings settings, ForceVector result) {
		double fx = 0.0;
		double fy = 0.0;
		NodeLayout v = (NodeLayout) nc;
		ArrayList nodes = settings.getContext().nodes;
		for (int i = 0; i < nodes.size(); i++) {
			NodeLayout u = (NodeLayout) nodes.get(i);
			if (u == v || u.isPinned() && !u.isFixed() || v.isInside(u) || u.isInside(v)) {
				continue;
			}
			double dx = v.getX() - u.getX();
			double dy = v.getY() - u.getY();
			double d = Math.max(Math.sqrt(dx * dx + dy * dy), 0.01);
			double gap = v.getRadius() + u.getRadius() + Math.max(v.spacing, u.spacing) - d;
			if (gap > 0) {
				fx += 0.5 * gap * dx / d;
				fy += 0.5 * gap * dy / d;
			}
		}
		result.set(fx, fy, 0.0);
		return result;
	}
}
