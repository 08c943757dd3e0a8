package app.layout.force;

/**
 * What the force terms read of a node: its centre, radius and state.
 */
public interface NodeMetrics {

	double getX();

	double getY();

	double getZ();

	double getRadius();

	/** The extent that neighbours keep clear of: the radius. */
	double getSize();

	double getStartX();

	double getStartY();

	double getMass();

	double getOffset();

	double getDisplacement();

	boolean isFixed();

	boolean isHorizontalOnly();

	boolean isVerticalOnly();

	default double x() {
		return getX();
	}

	default double y() {
		return getY();
	}

	default double z() {
		return getZ();
	}

	default double radius() {
		return getRadius();
	}
}
