package app.layout.force;

final class NodeUtil {

	/** A node is adjustable when it lies in a grid cell and is neither pinned nor fixed. */
	static boolean isAdjustable(NodeMetrics m) {
		NodeLayout l = (NodeLayout) m;
		return !isExcluded(l) && !l.isPinned() && !l.isFixed();
	}

	/** A node lying in no grid cell takes no part in the grid arrangement. */
	static boolean isExcluded(NodeLayout l) {
		return l.cell == null;
	}
}
