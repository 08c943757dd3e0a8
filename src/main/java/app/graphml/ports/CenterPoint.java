/*
 * Gives the centre of a shape's current bounds, reading the bounds from the shape afresh on every
 * call.
 */
package app.graphml.ports;

final class CenterPoint implements app.geom.PointSource {

	private final HasBounds shape;
	
	CenterPoint(HasBounds shape) {
		this.shape = shape;
	}
	
	public double getCenterX() {
		return shape.getBounds().getCenterX();
	}

	public double getCenterY() {
		return shape.getBounds().getCenterY();
	}

}
