package app.layout.force;

/**
 * Receives the graph when a node is added or removed.
 */
public interface NodeListener {
	void onAdded(a.F.H graph);

	void onRemoved(a.F.H graph);
}
