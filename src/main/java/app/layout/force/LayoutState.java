package app.layout.force;

import app.graph.Edge;
import app.graph.Node;

/**
 * The state of a layout run seen by node and edge.
 */
interface LayoutState {

	app.layout.LayoutGraph getGraph();

	NodeLayout getNodeLayout(Node v);

	Connection getConnection(Edge e);
}
