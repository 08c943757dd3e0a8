package app.layout;

import app.geometry.Point;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.NodeList;
import app.graph.PathNode;

/**
 * Tidies the edge paths: drops every bend that repeats the point before it
 * or lies on the way straight on from it to the next point. Ports stay.
 */
class PostLayout {

   void doLayout(LayoutGraph graph) {
      for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
         Edge edge = it.edge();
         NodeList bends = new NodeList();
         PathNode curr = graph.getPathPoints(edge).first();
         Point previous = (Point) curr.getValue();
         for (curr = curr.next(); curr.next() != null; curr = curr.next()) {
            Point p = (Point) curr.getValue();
            Point next = (Point) curr.next().getValue();
            double dx = p.x - previous.x;
            double dy = p.y - previous.y;
            double ex = next.x - p.x;
            double ey = next.y - p.y;
            if (dx * ey - dy * ex != 0 || dx * ex + dy * ey < 0) {
               bends.add(p);
               previous = p;
            }
         }
         graph.setPoints(edge, bends);
      }
   }
}
