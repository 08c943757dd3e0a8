package app.layout;

import java.util.Comparator;

/**
 * Orders breakpoints by position. At one position a run opens before the
 * vertices start, edge points come next, then vertices end and runs close.
 */
class PositionComparator implements Comparator {

   public int compare(Object o1, Object o2) {
      Breakpoint b1 = (Breakpoint) o1;
      Breakpoint b2 = (Breakpoint) o2;
      int result = Double.compare(b1.position, b2.position);
      return result != 0 ? result : rank(b1) - rank(b2);
   }

   private static int rank(Breakpoint b) {
      if (b instanceof OpenSegment) {
         return ((OpenSegment) b).start ? 0 : 4;
      }
      if (b instanceof Endpoint) {
         return ((Endpoint) b).start ? 1 : 3;
      }
      return 2;
   }
}
