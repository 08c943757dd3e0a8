package app.layout;

import app.graph.NodeList;

/**
 * A position on the x axis where the <code>SpacedLayout</code> sweep meets
 * an element.
 */
abstract class Breakpoint {
   double position;

   /**
    * Returns the x position up to which no lane may end, here the position
    * itself.
    */
   double getEnd() {
      return position;
   }

   /**
    * Enters the element into the lane that the sweep has reached, keeping
    * <code>open</code> the segments that span the current position.
    */
   void apply(NodeList closed, NodeList open, Lane lane,
         SegmentPoint[][] segmentPaths, Lane[] laneByVertex) {
   }
}
