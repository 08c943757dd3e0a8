/*
 * Exposes a node-to-NodeRecord map as a boolean lookup that is true for head records. Each queried
 * key must have a record in the map.
 */
package app.layout.force;

import app.graph.DataProviderAdapter;
import app.graph.NodeMap;

class NodeFlagLookup extends DataProviderAdapter {

	private final NodeArranger arranger;
	private final NodeMap nodeData;

	NodeFlagLookup(NodeArranger arranger, NodeMap nodeData) {
		this.arranger = arranger;
		this.nodeData = nodeData;
	}

	@Override
	public boolean getBool(Object key) {
		return ((NodeRecord) nodeData.get(key)).isHead();
	}
}
