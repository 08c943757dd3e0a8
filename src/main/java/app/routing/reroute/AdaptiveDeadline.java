package app.routing.reroute;

class AdaptiveDeadline extends StepTimer {

    /**
     * Constructs a timer that starts at the given time and first fires at
     * the given deadline; later deadlines are spaced by the same span.
     */
    AdaptiveDeadline(long startTime, long deadline) {
        this.startTime = startTime;
        lastTime = startTime;
        this.deadline = deadline;
        span = deadline - startTime;
    }


    /**
     * Return true if step has reached the next check point and the deadline
     * has been reached or passed; the deadline then moves forward by the
     * original span. Each check adapts the interval between check points so
     * that the next check comes after about half the remaining time, but
     * no sooner than initialDelay milliseconds.
     */
    protected boolean isDue(long step) {
        // step must equal nextCheck exactly. Any other value returns false without reading the
        // clock.
        if (step != nextCheck) {
            return false;
        }
        lastStep = step;
        long current = System.currentTimeMillis();
        long elapsed = current - lastTime;
        // Aim the next check at half the remaining time, but at least initialDelay ms away.
        long nextLimit = Math.max(
                                    initialDelay,
                                    (deadline - current) / 2);
        if (elapsed == 0) {
            interval *= nextLimit;
            if (EdgeRouter.DCHK) {
                interval =
                    Math.max(
                            1,
                            (long) (nextLimit / (double) elapsed * interval));
            }
        }
        else {
            // Scale the interval by wanted time over observed time, never below 1. For example,
            // wanting 40 ms after 10 ms elapsed turns an interval of 50 into 200.
            interval = Math.max(
                                 1,
                                 (long) (nextLimit / (double) elapsed *
                                                              interval));
        }
        nextCheck = step + interval;
        lastTime = current;

        if (current >= deadline) {
            // The deadline re-arms from the current time rather than the old deadline, so a late
            // check does not leave deadlines already passed.
            deadline = current + span;
            return true;
        }
        return false;
    }


    /**
     * Return milliseconds since the start time.
     */
    public long elapsedMillis() {
        return System.currentTimeMillis() - startTime;
    }

    //================================== INSTANCE VARS =====================================

    private int initialDelay = 10;
    private long interval = 50;
    private long nextCheck = interval;
    private long lastTime;
    private long lastStep;
    private long deadline, startTime;
    private final long span;
}
