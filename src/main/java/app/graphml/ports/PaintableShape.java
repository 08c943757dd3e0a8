/*
 * Shape whose painting is delegated to its graph's painter; it draws nothing while no graph is
 * attached.
 */
package app.graphml.ports;

import app.base.Graph;
import java.awt.Graphics2D;
import java.awt.Rectangle;

final class PaintableShape extends ShapeBase implements HasBounds {

	PaintableShape() {
	}

	public void paint(Graphics2D g2d) {
		Graph g = getGraph();
		if (g != null) {
			getPainter(g).paint(g2d);
		}
	}

	public Rectangle getBounds() {
		return getShapeBounds();
	}

}
