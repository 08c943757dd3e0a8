package app.graphml.ports;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Painter template: paint works on a copy of the Graphics with the basic stroke and leaves the
 * drawing to paintNode, which sets the colours through isFilled and isOutlined.
 */
public abstract class AbstractNodePainter implements Painter {
  public void paint(NodeRealizer realizer, Graphics2D g) {
    Graphics2D gc = (Graphics2D)g.create();
    try {
      gc.setStroke(StrokeDefaults.BASIC);
      paintNode(realizer, gc, false);
    } finally {
      gc.dispose();
    }
  }

  protected abstract void paintNode(NodeRealizer realizer, Graphics2D g, boolean forcePaint);

  protected Color getFillColor(NodeRealizer realizer, boolean forcePaint) {
    return realizer.getFillColor();
  }

  /** Sets the fill colour; false when the realizer has none. */
  protected boolean isFilled(NodeRealizer realizer, Graphics2D g) {
    return use(getFillColor(realizer, false), g);
  }

  /** Sets the line colour; false when the realizer has none. */
  protected boolean isOutlined(NodeRealizer realizer, Graphics2D g) {
    return use(realizer.getLineColor(), g);
  }

  private static boolean use(Color c, Graphics2D g) {
    if (c != null) g.setColor(c);
    return c != null;
  }
}
