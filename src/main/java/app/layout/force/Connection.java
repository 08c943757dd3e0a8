/*
 * Acts as a spring between the layouts of an edge's two endpoints, which are looked up once at
 * construction. Its weight starts at 50, and its total size adds both endpoint radii to that
 * weight.
 */
package app.layout.force;

import app.graph.Edge;
import app.graph.Node;

public class Connection implements Spring {
	private double weight;

	private NodeLayout sourceNode;
	private NodeLayout targetNode;

	private Edge edge;

	private final LayoutGraph graph;

	/**
	 * A single vector is reused as scratch space, so each getDistance call overwrites it.
	 */
	private ForceVector difference;

	Connection(LayoutGraph graph, Edge edge) {
		this.graph = graph;
		this.weight = 50;
		this.difference = new DefaultForceVector();

		this.edge = edge;
		this.sourceNode = graph.layoutOf(edge.getSource());
		this.targetNode = graph.layoutOf(edge.getTarget());
	}

	@Override
	public double getWeight() {
		return weight;
	}

	@Override
	public double getTotalSize() {
		// Example: radii 10 and 15 with weight 50 give 75.
		return sourceNode.getRadius() + targetNode.getRadius() + weight;
	}

	@Override
	public void setWeight(double weight) {
		this.weight = weight;
	}

	@Override
	public Edge getEdge() {
		return edge;
	}

	@Override
	public Node getSourceKey() {
		return edge.getSource();
	}

	@Override
	public Node getTargetKey() {
		return edge.getTarget();
	}

	NodeLayout getSourceNode() {
		return sourceNode;
	}

	NodeLayout getTargetNode() {
		return targetNode;
	}

	@Override
	public NodeMetrics getSourceItem() {
		return sourceNode;
	}

	@Override
	public NodeMetrics getTargetItem() {
		return targetNode;
	}

	@Override
	public double getDistance() {
		// The distance is the length of the source position minus the target position, taken as a
		// nonnegative value.
		sourceNode.getPosition().subtract(targetNode.getPosition(), difference);
		return Math.abs(difference.getLength());
	}

}
