/*
 * Paints an element by filling it first, then drawing its outline over the fill.
 */
package app.graphml.ports;

import java.awt.Graphics2D;

class DualPhasePainter extends PaintableBase {
  void paintInto(Graphics2D g) {
    paintFill(g);
    paintOutline(g);
  }
}
