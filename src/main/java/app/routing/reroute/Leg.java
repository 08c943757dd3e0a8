package app.routing.reroute;

import app.layout.Mode;

/**
 * A piece of a route that leaves a turn in one mode.
 */
class Leg {

    Leg(Object id, Turn turn, Mode mode, Extent extent) {
        this.id = id;
        this.turn = turn;
        this.mode = mode;
        this.extent = extent;
    }

    Object getId() {
        return id;
    }

    Turn getTurn() {
        return turn;
    }

    Mode getMode() {
        return mode;
    }

    Extent getExtent() {
        return extent;
    }

    //================================== INSTANCE VARS =====================================

    private final Object id;
    private final Turn turn;
    private final Mode mode;
    private final Extent extent;
}
