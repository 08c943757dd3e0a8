package app.graphml.ports;

import app.graph.PathNode;
import java.awt.geom.GeneralPath;

/** Straight segments from the source port through the bends to the target port. */
public class DefaultPathCalculator implements PathCalculator {
  public GeneralPath calcPath(Connection conn) {
    GeneralPath path = new GeneralPath();
    path.moveTo((float)conn.sourcePort.getX(conn.source), (float)conn.sourcePort.getY(conn.source));
    for (PathNode c = conn.route.first(); c != null; c = c.next()) {
      PathPoint p = (PathPoint)c.getValue();
      path.lineTo((float)p.x, (float)p.y);
    }
    path.lineTo((float)conn.targetPort.getX(conn.target), (float)conn.targetPort.getY(conn.target));
    return path;
  }
}
