package app.layout.force;

/**
 * Pushes a node away from every other node. Each pair has a rest distance L,
 * both radii plus the node spacing; at distance d the push is 0.1 L (L/d)^mode.
 * A group and the nodes inside it do not push each other, and a movable
 * group, which its owner keeps at its members' centre, pushes no node: its
 * members do.
 */
class RepulsionForce implements ForceProvider {
	private int mode = 2;

	int getMode() {
		return mode;
	}

	void setMode(int mode) {
		this.mode = mode;
	}

	public Force computeForce(NodeMetrics nc, LayoutSettings settings, ForceVector result) {
		double fx = 0.0;
		double fy = 0.0;
		NodeLayout v = (NodeLayout) nc;
		java.util.ArrayList nodes = settings.getContext().nodes;
		for (int i = 0; i < nodes.size(); i++) {
			NodeLayout u = (NodeLayout) nodes.get(i);
			if (u == v || u.isPinned() && !u.isFixed() || v.isInside(u) || u.isInside(v)) {
				continue;
			}
			double dx = v.getX() - u.getX();
			double dy = v.getY() - u.getY();
			double d = Math.sqrt(dx * dx + dy * dy);
			// coincident nodes part along a direction given by their order
			if (d < 0.01) {
				dx = Math.cos(i);
				dy = Math.sin(i);
				d = 1.0;
			}
			double rest = v.getRadius() + u.getRadius() + settings.nodeSpacing();
			double f = 0.1 * rest * PowerMath.pow(rest / d, mode) / d;
			fx += f * dx;
			fy += f * dy;
		}
		result.set(fx, fy, 0.0);
		return result;
	}
}
