package app.routing.reroute;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders the segments of a channel so that enclosing segments come first and
 * take the outer tracks.
 */
class SegmentSorter {

    /**
     * Sorts the segments by position, the number of other segments that each
     * one's span encloses, highest first.
     */
    void sort(List segments) {
        Map positions = new HashMap();
        for (int i = 0; i < segments.size(); i++) {
            Segment s = (Segment) segments.get(i);
            int position = 0;
            for (int j = 0; j < segments.size(); j++) {
                Segment t = (Segment) segments.get(j);
                if (j != i && s.min <= t.min && t.max <= s.max) {
                    position++;
                }
            }
            positions.put(s, Integer.valueOf(position));
        }
        Collections.sort(segments, new SegmentPositionComparator(this, positions));
    }
}
