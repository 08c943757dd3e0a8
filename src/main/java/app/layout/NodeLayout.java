package app.layout;

import java.awt.geom.Rectangle2D;

/**
 * The rectangle that a node takes in a layout.
 */
public class NodeLayout extends Rectangle2D.Double {

   /**
    * Moves the node so that its upper left corner lies at (x, y).
    */
   public void setLocation(double x, double y) {
      this.x = x;
      this.y = y;
   }
}
