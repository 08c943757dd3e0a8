package app.routing.reroute;

import app.graph.Graph;
import app.layout.Mode;

/**
 * The penalty for passing a turn from one step to the next: one bend when
 * the mode changes, none otherwise.
 */
class TransitionCost {

    TransitionCost(Graph graph, Turn turn, Cost parentCost, Cost childCost,
                   Mode parentMode, Mode childMode, int cumPenalty) {
        penalty = (parentMode == childMode) ? 0 : 1;
    }

    int getPenalty() {
        return penalty;
    }

    //================================== INSTANCE VARS =====================================

    private final int penalty;
}
