package app.routing.reroute;

/**
 * Where a leg starts along its route, how long it runs and how far it runs
 * across.
 */
class Extent {

    Extent(double start, double length, double crossLength) {
        this.start = start;
        this.length = length;
        this.crossLength = crossLength;
    }

    double getStart() {
        return start;
    }

    double getLength() {
        return length;
    }

    double getCrossLength() {
        return crossLength;
    }

    //================================== INSTANCE VARS =====================================

    private final double start, length, crossLength;
}
