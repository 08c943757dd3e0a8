package app.layout;

import app.geometry.Point;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.NodeList;
import app.graph.PathNode;
import app.graph.VertexIterator;

/**
 * Transforms a graph in place: type 1 mirrors x, type 2 turns a quarter,
 * (x, y) to (-y, x). <code>detach</code> undoes <code>attach</code>. A node
 * frame maps by its corner and signed size, so alone a transform leaves
 * negative sizes; a quarter turn followed by the mirror swaps x and y exactly.
 */
class GraphTransform {
   private final byte type;

   GraphTransform(byte type) {
      this.type = type;
   }

   void attach(LayoutGraph graph) {
      transform(graph, false);
   }

   void detach(LayoutGraph graph) {
      transform(graph, true);
   }

   /**
    * Moves the node rectangles, the bends and the port offsets.
    */
   private void transform(LayoutGraph graph, boolean inverse) {
      for (VertexIterator it = graph.nodes(); it.ok(); it.next()) {
         NodeLayout layout = graph.getNodeLayout(it.vertex());
         Point p = map(layout.x, layout.y, inverse);
         Point size = map(layout.width, layout.height, inverse);
         layout.setFrame(p.x, p.y, size.x, size.y);
      }
      for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
         Edge edge = it.edge();
         NodeList points = new NodeList();
         for (PathNode curr = graph.getPoints(edge).first(); curr != null; curr = curr
               .next()) {
            Point p = (Point) curr.getValue();
            points.add(map(p.x, p.y, inverse));
         }
         graph.setPoints(edge, points);
         Point s = graph.getSourceOffset(edge);
         graph.setSourceOffset(edge, map(s.x, s.y, inverse));
         Point t = graph.getTargetOffset(edge);
         graph.setTargetOffset(edge, map(t.x, t.y, inverse));
      }
   }

   private Point map(double x, double y, boolean inverse) {
      if (type == 1) {
         return new Point(-x, y);
      }
      return inverse ? new Point(y, -x) : new Point(-y, x);
   }
}
