package app.layout.force;

/**
 * What a node of the arranger's tree stands for: a node (kind 0) or a span head (kind 1).
 */
final class NodeRecord {
	private final NodeLayout layout;
	private final byte kind;

	NodeRecord(NodeArranger arranger, NodeLayout layout, byte kind) {
		this.layout = layout;
		this.kind = kind;
	}

	boolean isHead() {
		return kind == 1;
	}

	NodeLayout getLayout() {
		return layout;
	}
}
