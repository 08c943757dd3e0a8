/*
 * Both calls take the same connection, route, computed path, graphics and selection flag.
 */
package app.graphml.ports;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/** Draws a connection along its path. */
public interface RenderStrategy {
  void renderConnector(Connection conn, Route route, GeneralPath path, Graphics2D g, boolean selected);

  void renderRoute(Connection conn, Route route, GeneralPath path, Graphics2D g, boolean selected);
}
