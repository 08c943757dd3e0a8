package app.graphml.ports;

import java.awt.Graphics2D;

/** Paints a shape with its colours; subclasses order the steps in paintInto. */
abstract class PaintableBase {
  ShapeBase shape;

  /** Paints on a copy of the Graphics, so colour changes do not reach the caller. */
  public void paint(Graphics2D g) {
    Graphics2D gc = (Graphics2D)g.create();
    try {
      paintInto(gc);
    } finally {
      gc.dispose();
    }
  }

  abstract void paintInto(Graphics2D g);

  void paintFill(Graphics2D g) {
    if (shape.fillColor == null) return;
    g.setColor(shape.fillColor);
    g.fill(shape.getShapeBounds());
  }

  void paintOutline(Graphics2D g) {
    if (shape.lineColor == null) return;
    g.setColor(shape.lineColor);
    g.draw(shape.getShapeBounds());
  }
}
