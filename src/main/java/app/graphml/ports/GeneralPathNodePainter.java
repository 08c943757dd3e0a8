/*
 * Node painter that draws one shared path, given in unit coordinates and scaled to each realizer's
 * bounds, and hit-tests points against the same path.
 */
package app.graphml.ports;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public class GeneralPathNodePainter extends AbstractNodePainter implements PointHitTest {
  private final GeneralPath path;

  public GeneralPathNodePainter(GeneralPath path) {
    this.path = path;
  }

  protected void paintNode(NodeRealizer realizer, Graphics2D g, boolean forcePaint) {
    // Translate, then scale: a path point (px, py) maps to (x + px*width, y + py*height), so a
    // path spanning 0..1 covers the node's box exactly.
    AffineTransform transform = new AffineTransform();
    transform.translate(realizer.getX(), realizer.getY());
    transform.scale(realizer.getWidth(), realizer.getHeight());
    Shape shape;
    // Holds the path's lock while taking a transformed copy; the shared path itself is not
    // modified here.
    synchronized (path) {
      shape = path.createTransformedShape(transform);
    }
    if (isFilled(realizer, g)) g.fill(shape);
    if (isOutlined(realizer, g)) g.draw(shape);
  }

  protected Color getFillColor(NodeRealizer realizer, boolean forcePaint) {
    // forcePaint is ignored, and the base class is always asked with false.
    return super.getFillColor(realizer, false);
  }

  public boolean contains(NodeRealizer realizer, double x, double y) {
    // Inverse of the paint transform, mapping the point into unit path space. For example, x=150
    // on a node at x=100 with width 200 gives 0.25. A zero width or height yields infinity or NaN.
    double relativeX = (x - realizer.getX()) / realizer.getWidth();
    double relativeY = (y - realizer.getY()) / realizer.getHeight();
    return path.contains(relativeX, relativeY);
  }
}
