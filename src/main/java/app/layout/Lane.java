package app.layout;

import app.graph.NodeList;

import java.awt.geom.Rectangle2D;

/**
 * A lane of the <code>SpacedLayout</code>: its nodes, the edge crossings at
 * its boundary and its offset in the final layout.
 */
class Lane {
   /** The bounds of the content; empty (negative size) at first. */
   Rectangle2D.Double bounds = new Rectangle2D.Double(0, 0, -1, -1);
   double offsetX;
   double offsetY;
   int index;
   /** The x position where the next lane begins. */
   double boundary;
   /** The vertices in this lane. */
   NodeList nodes = new NodeList();
   /** The segment points crossing the boundary. */
   NodeList crossings = new NodeList();
   /** The segments open at the boundary; null until the lane is closed. */
   NodeList segments;

   Lane(double boundary) {
      this.boundary = boundary;
   }
}
