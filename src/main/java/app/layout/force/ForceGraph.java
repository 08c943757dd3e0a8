package app.layout.force;

import app.graph.Node;

/**
 * The state of a layout run seen by the group steps.
 */
interface ForceGraph {

	app.layout.LayoutGraph graph();

	NodeLayout layoutOf(Node v);

	NodeMetrics metricsOf(Node v);

	/**
	 * Returns the metrics of the group with the given index.
	 */
	NodeMetrics metricsAt(int groupIndex);
}
