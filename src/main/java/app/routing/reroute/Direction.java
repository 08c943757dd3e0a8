package app.routing.reroute;

import app.layout.Mode;

/**
 * The way a route leaves a turn: along its line or across it.
 */
enum Direction {

    ALONG, ACROSS;

    /**
     * Sideways modes leave across, the others along.
     */
    static Direction of(Mode mode) {
        return (mode == Mode.LEFT || mode == Mode.RIGHT) ? ACROSS : ALONG;
    }
}
