package app.layout.force;

import app.graph.Edge;
import app.graph.Node;

/**
 * An edge as a spring between two nodes.
 */
interface Spring {

	double getWeight();

	/** The rest length: both radii plus the weight. */
	double getTotalSize();

	void setWeight(double weight);

	Edge getEdge();

	Node getSourceKey();

	Node getTargetKey();

	NodeMetrics getSourceItem();

	NodeMetrics getTargetItem();

	/** The distance between the two ends. */
	double getDistance();
}
