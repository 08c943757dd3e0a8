package app.layout;

import app.geometry.Point;
import app.graph.NodeList;

/**
 * The route of an edge in a layout: its bends and its port offsets from the
 * centres of its nodes.
 */
public class EdgeLayout {

   /**
    * Returns the number of bends.
    */
   public int pointCount() {
      return points.size();
   }

   NodeList points = new NodeList();
   Point sourceOffset = new Point(0, 0);
   Point targetOffset = new Point(0, 0);
}
