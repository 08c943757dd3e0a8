package app.routing.reroute;

import app.layout.Mode;

/**
 * A step of a routing plan: a turn with the mode and cost of the leg leaving
 * it and the transition from the step before.
 */
public class RouteStep {

    RouteStep(Turn turn) {
        this.turn = turn;
    }

    void setParent(RouteStep parent) {
        this.parent = parent;
    }

    Turn getTurn() {
        return turn;
    }

    Mode getMode() {
        return mode;
    }

    void setMode(Mode mode) {
        this.mode = mode;
    }

    Cost getCost() {
        return cost;
    }

    void setCost(Cost cost) {
        this.cost = cost;
    }

    boolean isModeChanged() {
        return modeChanged;
    }

    void setModeChanged(boolean modeChanged) {
        this.modeChanged = modeChanged;
    }

    void setTransition(TransitionCost transition) {
        this.transition = transition;
    }

    /**
     * Returns the cost of the path up to and including this step: the
     * parent's path cost plus this step's weighted cost and transition
     * penalty.
     */
    public double getPathCost() {
        return (parent == null ? 0 : parent.getPathCost())
             + (cost == null ? 0 : cost.getTarget())
             + (transition == null ? 0 : transition.getPenalty());
    }

    //================================== INSTANCE VARS =====================================

    private final Turn turn;
    private RouteStep parent;
    private Mode mode;
    private Cost cost;
    private boolean modeChanged;
    private TransitionCost transition;
}
