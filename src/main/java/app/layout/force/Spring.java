package app.layout.force;

/**
 * An edge as a spring between two nodes.
 */
interface Spring {

	double getWeight();

	/** The rest length: both radii plus the weight. */
	double getTotalSize();

	void setWeight(double weight);

	a.Z.j getEdge();

	a.Z.T getSourceKey();

	a.Z.T getTargetKey();

	NodeMetrics getSourceItem();

	NodeMetrics getTargetItem();

	/** The distance between the two ends. */
	double getAbsoluteForce();
}
