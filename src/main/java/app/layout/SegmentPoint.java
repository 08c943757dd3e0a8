package app.layout;

import app.geometry.Point;
import app.geometry.Rectangles;
import app.graph.Edge;
import app.graph.NodeList;

import java.awt.geom.Rectangle2D;

/**
 * A point of an edge path: its source (type 0), a bend (1) or its target
 * (2). In a path the segment from slot k - 1 to slot k is represented by the
 * point at slot k.
 */
class SegmentPoint extends Breakpoint {
   private final Edge edge;
   private final Point point;
   private int index;
   private final byte type;
   Lane lane;
   int track;
   /** The y coordinate where the segment ending here crosses a boundary. */
   double coordinate;

   SegmentPoint(Edge edge, Point point, int index, byte type) {
      this.edge = edge;
      this.point = point;
      this.index = index;
      this.type = type;
      position = point.x;
   }

   static Point pointOf(SegmentPoint sp) {
      return sp.point;
   }

   static Edge edgeOf(SegmentPoint sp) {
      return sp.edge;
   }

   static byte typeOf(SegmentPoint sp) {
      return sp.type;
   }

   static int indexOf(SegmentPoint sp) {
      return sp.index;
   }

   static void setIndex(SegmentPoint sp, int index) {
      sp.index = index;
   }

   /**
    * Joins the lane and grows it to hold the point. Each segment at this
    * point is opened if its other end lies to the right and closed if it
    * lies to the left.
    */
   void apply(NodeList closed, NodeList open, Lane lane,
         SegmentPoint[][] segmentPaths, Lane[] laneByVertex) {
      this.lane = lane;
      Rectangles.union(lane.bounds, new Rectangle2D.Double(point.x, point.y,
            0, 0), lane.bounds);
      SegmentPoint[] path = segmentPaths[edge.index()];
      int k = 0;
      while (path[k] != this) {
         k++;
      }
      if (k > 0) {
         sweep(this, path[k - 1], closed, open);
      }
      if (k < path.length - 1) {
         sweep(path[k + 1], path[k + 1], closed, open);
      }
   }

   private void sweep(SegmentPoint segment, SegmentPoint other,
         NodeList closed, NodeList open) {
      if (other.position > position) {
         open.add(segment);
      } else if (other.position < position) {
         open.remove(segment);
         closed.add(segment);
      }
   }
}
