package app.graphml.ports;

import java.awt.Graphics2D;

/** Sets the anti-aliasing hints a view paints with. */
public interface AntiAliasingHandler {
  void apply(GraphView view, Graphics2D g);
}
