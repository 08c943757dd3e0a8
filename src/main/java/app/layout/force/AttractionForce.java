package app.layout.force;

import java.util.ArrayList;

/**
 * Pulls a node toward the other ends of its connections. At distance d a
 * connection with rest length L pulls with 0.1 L (d/L)^mode, so with equal
 * strengths and modes a lone pair rests at distance L. A node in a group is
 * also pulled toward the group's centre, by a tenth of the way.
 */
class AttractionForce implements ForceProvider {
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
		ArrayList springs = settings.getContext().springsOf((NodeLayout) nc);
		for (int i = 0; i < springs.size(); i++) {
			Spring s = (Spring) springs.get(i);
			NodeMetrics other = s.getSourceItem() == nc ? s.getTargetItem() : s.getSourceItem();
			double d = s.getDistance();
			if (d < 0.01) {
				continue;
			}
			double rest = s.getTotalSize();
			double f = 0.1 * rest * PowerMath.pow(d / rest, mode) / d;
			fx += f * (other.getX() - nc.getX());
			fy += f * (other.getY() - nc.getY());
		}
		NodeMetrics p = ((NodeLayout) nc).parent;
		if (p != null) {
			fx += 0.1 * (p.getX() - nc.getX());
			fy += 0.1 * (p.getY() - nc.getY());
		}
		result.set(fx, fy, 0.0);
		return result;
	}
}
