package app.layout;

import java.util.Comparator;

/**
 * Orders the boundary crossings of a lane by their y coordinate.
 */
class CrossingComparator implements Comparator {

   CrossingComparator(SpacedLayout layout) {
   }

   public int compare(Object o1, Object o2) {
      return Double.compare(((SegmentPoint) o1).coordinate,
            ((SegmentPoint) o2).coordinate);
   }
}
