/*
 * Computes Euclidean distances between envelopes, oriented rectangles, segments and points, giving
 * 0 when shapes touch or overlap. An oriented rectangle whose direction is exactly a unit axis
 * vector is turned into an envelope and measured with the box routines. Any other direction falls
 * back to its corner polygon, with a tolerance of EPSILON for the overlap and containment tests
 * and segment-to-point distances for the rest.
 */
package app.graphml.ports;

import app.geometry.Envelope;
import app.geometry.Intersector;
import app.geometry.Point;
import app.geometry.OrientedRectangle;

class DistanceUtil
{
  private static final double EPSILON = 0.001;


  private DistanceUtil()
  {
  }


  /**
   * The comparisons are exact, so a direction that is only nearly axis-parallel fails here and
   * takes the slower polygon path.
   */
  private static boolean isAxisAligned(OrientedRectangle node)
  {
    return ((node.getDirX() == 0 && node.getDirY() == -1)
            || (node.getDirX() == 0 && node.getDirY() == 1)
            || (node.getDirX() == -1 && node.getDirY() == 0)
            || (node.getDirX() == 1 && node.getDirY() == 0));
  }


  /**
   * Builds the envelope from the anchor and direction, swapping width and height for horizontal
   * directions; e.g. anchor (10,20), width 4, height 6 and direction (0,-1) give x 10, y 14 and
   * size 4 by 6. Any other direction returns null, so callers check isAxisAligned first.
   */
  private static Envelope toBounds(OrientedRectangle shape)
  {
    double x;
    double y;
    double w;
    double h;

    if (shape.getDirX() == 0 && shape.getDirY() == -1)
    {
      x = shape.getX();
      y = shape.getY() - shape.getHeight();
      w = shape.getWidth();
      h = shape.getHeight();
    }
    else if (shape.getDirX() == 0 && shape.getDirY() == 1)
    {
      x = shape.getX() - shape.getWidth();
      y = shape.getY();
      w = shape.getWidth();
      h = shape.getHeight();
    }
    else if (shape.getDirX() == 1 && shape.getDirY() == 0)
    {
      x = shape.getX();
      y = shape.getY();
      w = shape.getHeight();
      h = shape.getWidth();
    }
    else if (shape.getDirX() == -1 && shape.getDirY() == 0)
    {
      x = shape.getX() - shape.getHeight();
      y = shape.getY() - shape.getWidth();
      w = shape.getHeight();
      h = shape.getWidth();
    }
    else
    {
      return null;
    }

    return new Envelope(x, y, w, h);
  }


  static double distanceToGeometry(Envelope a, OrientedRectangle b)
  {
    if (isAxisAligned(b))
    {
      return rectDistance(a, toBounds(b));
    }
    else
    {
      return OrientedRectangle.intersectsEnvelope(b, a, EPSILON) ? 0 : rectToPolygonDistance(a, OrientedRectangle.getCorners(b));
    }
  }


  static double rectDistance(Envelope a, Envelope b)
  {
    if (Envelope.intersects(a, b))
    {
      return 0;
    }
    else
    {
      // A zero gap on one axis leaves just the other; e.g. x spans 0..2 and 5..7 with overlapping
      // y give dx 3, dy 0 and distance 3.
      double dy = axisGap(a, b, false);
      double dx = axisGap(a, b, true);

      return Math.sqrt((dx * dx) + (dy * dy));
    }
  }


  private static double axisGap(Envelope a, Envelope b, boolean alongX)
  {
    double min1 = alongX ? a.getMinX() : a.getMinY();
    double max1 = alongX ? a.getMinX() + a.getWidth() : a.getMinY() + a.getHeight();
    double min2 = alongX ? b.getMinX() : b.getMinY();
    double max2 = alongX ? b.getMinX() + b.getWidth() : b.getMinY() + b.getHeight();

    return intervalGap(min1, max1, min2, max2);
  }


  /**
   * The first branch yields a negative gap, e.g. [5,7] against [0,2] gives -3; only its square is
   * used, so the sign does not matter.
   */
  private static double intervalGap(double min1, double max1, double min2, double max2)
  {
    if (max2 < min1)
    {
      return max2 - min1;
    }
    else if (max1 < min2)
    {
      return min2 - max1;
    }
    else
    {
      return 0;
    }
  }


  /**
   * For segments that do not cross, the closest pair always involves an endpoint, so four
   * endpoint-to-segment distances suffice.
   */
  static double segmentDistance(Intersector a, Intersector b)
  {
    if (Intersector.intersection(a, b) != null)
    {
      return 0;
    }
    else
    {
      double minDist = Double.MAX_VALUE;
      minDist = Math.min(minDist, segmentToPointDistance(a, b.getStart()));
      minDist = Math.min(minDist, segmentToPointDistance(a, b.getEnd()));
      minDist = Math.min(minDist, segmentToPointDistance(b, a.getStart()));
      minDist = Math.min(minDist, segmentToPointDistance(b, a.getEnd()));

      return minDist;
    }
  }


  /**
   * Measures only edge-to-edge distances, which stay positive when one shape lies wholly inside
   * the other, so the caller tests overlap first.
   */
  private static double rectToPolygonDistance(Envelope envelope, Point[] points)
  {
    Point origin = envelope.getOrigin();
    Point ul = new Point(origin.x, origin.y + envelope.getHeight());
    Point ur = new Point(ul.x + envelope.getWidth(), ul.y);
    Point lr = new Point(ur.x, origin.y);
    Intersector[] segments = new Intersector[]
            {
                    new Intersector(origin, ul),
                    new Intersector(lr, ur),
                    new Intersector(origin, lr),
                    new Intersector(ul, ur)
            };

    double minDist = Double.MAX_VALUE;

    for (int i = 0; i < points.length; i++)
    {
      Intersector polySegment = new Intersector(points[i], points[(i + 1) % points.length]);

      for (int j = 0; j < segments.length; j++)
      {
        minDist = Math.min(minDist, segmentDistance(polySegment, segments[j]));
      }
    }

    return minDist;
  }


  static double geometryToPointDistance(OrientedRectangle b, Point a)
  {
    if (isAxisAligned(b))
    {
      return rectToPointDistance(toBounds(b), a);
    }
    else
    {
      if (OrientedRectangle.containsPoint(b, a, EPSILON))
      {
        return 0;
      }
      else
      {
        double minDist = Double.MAX_VALUE;
        Point[] points = OrientedRectangle.getCorners(b);

        for (int i = 0; i < points.length; i++)
        {
          Intersector seg = new Intersector(points[i], points[(i + 1) % points.length]);
          minDist = Math.min(minDist, segmentToPointDistance(seg, a));

        }

        return minDist;
      }
    }
  }


  private static double rectToPointDistance(Envelope envelope, Point point)
  {
    if (envelope.contains(point))
    {
      return 0;
    }
    else
    {
      double minDist = Double.MAX_VALUE;
      Point origin = envelope.getOrigin();
      Point ul = new Point(origin.x, origin.y + envelope.getHeight());
      Point ur = new Point(ul.x + envelope.getWidth(), ul.y);
      Point lr = new Point(ur.x, origin.y);

      minDist = Math.min(minDist, segmentToPointDistance(new Intersector(origin, ul), point));
      minDist = Math.min(minDist, segmentToPointDistance(new Intersector(lr, ur), point));
      minDist = Math.min(minDist, segmentToPointDistance(new Intersector(origin, lr), point));
      minDist = Math.min(minDist, segmentToPointDistance(new Intersector(ul, ur), point));

      return minDist;
    }
  }


  /**
   * Takes the squared distance to an endpoint minus the squared projection onto the segment. A
   * point projecting before the start uses the start distance; otherwise the vector is re-based to
   * the end, and a non-positive dot there means the end is nearest. E.g. segment (0,0)-(4,0) and
   * point (2,3) give 4+9-64/16 = 9, so 3. A zero-length segment never passes the first test, which
   * avoids dividing by zero.
   */
  static double segmentToPointDistance(Intersector a, Point point)
  {
    double x1 = a.getStart().x;
    double x2 = a.getEnd().x;
    double y1 = a.getStart().y;
    double y2 = a.getEnd().y;
    double x3 = point.getX();
    double y3 = point.getY();
    double px = x2 - x1;
    double py = y2 - y1;
    double dx = x3 - x1;
    double dy = y3 - y1;
    double projLenSq = 0.0;

    // Subtract the squared projection onto the segment, if the point projects past its start
    if (dx * px + dy * py > 0.0)
    {
      dx = px - dx;
      dy = py - dy;
      double dot = dx * px + dy * py;

      if (dot <= 0.0)
      {
        projLenSq = 0.0;
      }
      else
      {
        projLenSq = dot * dot / (px * px + py * py);
      }
    }

    double distSq = (dx * dx) + (dy * dy) - projLenSq;

    // Rounding can push the result slightly below 0 for points on the segment.
    if (distSq < 0.0)
    {
      return 0.0;
    }

    return Math.sqrt(distSq);
  }
}
