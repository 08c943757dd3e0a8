package app.routing.reroute;

/**
 * A timer that a long loop ticks once per step; the subclass decides at
 * which step counts it fires.
 */
abstract class StepTimer {

    /**
     * Counts one step and returns true if the timer fires at it.
     */
    public boolean tick() {
        return isDue(++steps);
    }

    protected abstract boolean isDue(long step);

    //================================== INSTANCE VARS =====================================

    private long steps;
}
