package app.graphml.ports;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/** Rounds the corners of a polyline. */
final class PathSmoother {
  private PathSmoother() {
  }

  /**
   * Each inner point becomes the control point of a quadratic curve between the midpoints of its
   * two segments; the end points stay.
   */
  static GeneralPath smooth(GeneralPath source) {
    List points = new ArrayList();
    for (PathIterator it = source.getPathIterator(null, 1.0); !it.isDone(); it.next()) {
      float[] c = new float[6];
      if (it.currentSegment(c) != PathIterator.SEG_CLOSE) points.add(c);
    }
    GeneralPath path = new GeneralPath(source.getWindingRule());
    if (points.isEmpty()) return path;
    float[] p = (float[])points.get(0);
    path.moveTo(p[0], p[1]);
    for (int i = 1; i < points.size() - 1; i++) {
      float[] c = (float[])points.get(i), n = (float[])points.get(i + 1);
      path.quadTo(c[0], c[1], (c[0] + n[0]) / 2, (c[1] + n[1]) / 2);
    }
    p = (float[])points.get(points.size() - 1);
    if (points.size() > 1) path.lineTo(p[0], p[1]);
    return path;
  }
}
