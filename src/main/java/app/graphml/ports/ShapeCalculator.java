package app.graphml.ports;

import java.awt.Graphics2D;

/** Gives the context a connection is drawn in. */
final class ShapeCalculator {
  private ShapeCalculator() {
  }

  static RouteContext computeContext(Connection conn, Graphics2D g) {
    return new RouteContext();
  }
}
