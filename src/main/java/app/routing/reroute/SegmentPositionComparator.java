/*
 * Orders segments by the integer position stored for each one in the given map, with the highest
 * position first.
 */
package app.routing.reroute;

import java.util.Comparator;
import java.util.Map;

class SegmentPositionComparator implements Comparator {

    SegmentPositionComparator(SegmentSorter owner, Map segmentToPosition) {
        this.owner = owner;
        this.segmentToPosition = segmentToPosition;
    }

    public int compare(Object o1, Object o2)  {
        Segment segment1 = (Segment) o1;
        Segment segment2 = (Segment) o2;
        int pos1 = ((Integer) segmentToPosition.get(segment1)).intValue();
        int pos2 = ((Integer) segmentToPosition.get(segment2)).intValue();
        // Subtraction sorts in descending order: positions 3 and 7 give 4, so the segment at 7
        // comes first. Each compared segment needs a map entry, or intValue fails on null.
        return pos2 - pos1;
    }

    //================================== INSTANCE VARS =====================================

    private final Map segmentToPosition;
    private final SegmentSorter owner;
}
