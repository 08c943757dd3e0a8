/*
 * Two callbacks, each given the layout graph, for node addition and removal.
 */
package app.layout.force;

public interface NodeListener {
	void onAdded(app.layout.LayoutGraph graph);

	void onRemoved(app.layout.LayoutGraph graph);
}
