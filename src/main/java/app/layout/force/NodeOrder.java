package app.layout.force;

import java.util.Comparator;

/**
 * Orders node layouts by x, or by y when vertical.
 */
final class NodeOrder implements Comparator {
	private final boolean vertical;

	NodeOrder(NodeArranger arranger, boolean vertical) {
		this.vertical = vertical;
	}

	public int compare(Object a, Object b) {
		NodeLayout p = (NodeLayout) a;
		NodeLayout q = (NodeLayout) b;
		return vertical ? Double.compare(p.getY(), q.getY()) : Double.compare(p.getX(), q.getX());
	}
}
