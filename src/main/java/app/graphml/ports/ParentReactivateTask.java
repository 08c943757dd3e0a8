package app.graphml.ports;

class ParentReactivateTask implements Runnable {
    private final ModeTimer owner;

    ParentReactivateTask(ModeTimer owner) {
        this.owner = owner;
    }

    public void run() {
        // only act if this task is still the pending one and the mode is not busy
        if (TimedViewMode.getPendingTask(ModeTimer.getMode(owner)) == this && !TimedViewMode.isBusy(ModeTimer.getMode(owner))) {
            TimedViewMode.setPendingTask(ModeTimer.getMode(owner), null);
            ModeTimer.getMode(owner).reactivateParent();
        }
    }
}
