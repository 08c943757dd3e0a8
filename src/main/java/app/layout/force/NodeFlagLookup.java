package app.layout.force;

class NodeFlagLookup extends a.r.l {

	private final NodeArranger arranger;
	private final a.Z.R nodeData;

	NodeFlagLookup(NodeArranger arranger, a.Z.R nodeData) {
		this.arranger = arranger;
		this.nodeData = nodeData;
	}

	@Override
	public boolean getBool(Object key) {
		// Every key asked for needs a NodeRecord in the map, or this throws a
		// NullPointerException.
		return ((NodeRecord) nodeData.get(key)).isHead();
	}
}
