package app.layout.force;

/**
 * The displacement history of a node: the change of its last displacement
 * and the change before that.
 */
class ForceState {
	private double displacement;
	private double delta;
	private double trend;

	void setDisplacement(double d) {
		trend = delta;
		delta = d - displacement;
		displacement = d;
	}

	double getDelta() {
		return delta;
	}

	double getTrend() {
		return trend;
	}
}
