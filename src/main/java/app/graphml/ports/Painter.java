package app.graphml.ports;

import java.awt.Graphics2D;

/** Paints a node realizer. */
public interface Painter {
  void paint(NodeRealizer realizer, Graphics2D g);
}
