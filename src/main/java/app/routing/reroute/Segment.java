package app.routing.reroute;

/**
 * A segment of a channel, spanning from min to max along it.
 */
class Segment {

    Segment(double from, double to) {
        min = Math.min(from, to);
        max = Math.max(from, to);
    }

    //================================== INSTANCE VARS =====================================

    final double min, max;
}
