package app.layout.force;

import app.graph.Node;

/**
 * The state of a node during a force layout run: its centre, radius, weight
 * and last move, the group that holds it and its grid cell.
 */
public class NodeLayout implements NodeMetrics {
	private final Node node;
	private double x;
	private double y;
	private double z;
	private double radius;
	private final double startX;
	private final double startY;
	/** Room kept clear around the node. */
	double spacing;
	private double weight = 1.0;
	double offset;
	private double displacement;
	/** The last move. */
	double dx;
	double dy;
	/** A group centroid or span head: placed by its owner, not by the forces. */
	private boolean pinned;
	/** Size and place are fixed. */
	boolean fixed;
	boolean horizontalOnly;
	boolean verticalOnly;
	NodeMetrics parent;
	/** The grid cell, or null. */
	PartitionCell cell;

	NodeLayout(Node node, double x, double y, double radius) {
		this.node = node;
		this.x = startX = x;
		this.y = startY = y;
		this.radius = radius;
	}

	public Node getNode() {
		return node;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	void setX(double x) {
		this.x = x;
	}

	void setY(double y) {
		this.y = y;
	}

	/** Moves the node by (dx, dy) and keeps the move. */
	void move(double dx, double dy) {
		x += dx;
		y += dy;
		this.dx = dx;
		this.dy = dy;
		displacement = Math.sqrt(dx * dx + dy * dy);
	}

	ForceVector getPosition() {
		ForceVector p = new DefaultForceVector();
		p.set(x, y, z);
		return p;
	}

	public double getRadius() {
		return radius;
	}

	void setRadius(double radius) {
		this.radius = radius;
	}

	void setExtent(double extent) {
		setRadius(extent);
	}

	public double getSize() {
		return radius;
	}

	void setSpacing(double spacing) {
		this.spacing = spacing;
	}

	public double getStartX() {
		return startX;
	}

	public double getStartY() {
		return startY;
	}

	/** A pinned node counts as immovable: mass 1, else 0. */
	public double getMass() {
		return pinned ? 1 : 0;
	}

	public double getOffset() {
		return offset;
	}

	public double getDisplacement() {
		return displacement;
	}

	double getWeight() {
		return weight;
	}

	void setWeight(double weight) {
		this.weight = weight;
	}

	boolean isPinned() {
		return pinned;
	}

	void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	void setGroupNode(boolean group) {
		setPinned(group);
	}

	void setCentroid(NodeMetrics parent) {
		this.parent = parent;
	}

	void setParent(NodeMetrics parent) {
		setCentroid(parent);
	}

	public boolean isFixed() {
		return fixed;
	}

	public boolean isHorizontalOnly() {
		return horizontalOnly;
	}

	public boolean isVerticalOnly() {
		return verticalOnly;
	}

	/** Returns whether the other node holds this one, directly or further up. */
	boolean isInside(NodeMetrics other) {
		for (NodeMetrics p = parent; p != null; p = ((NodeLayout) p).parent) {
			if (p == other) {
				return true;
			}
		}
		return false;
	}
}
