package app.graphml.ports;

/**
 * A view mode that hands control back to its parent a while after it is activated. If it is busy
 * then, it does so once it is no longer busy.
 */
class TimedViewMode {
  private final TimedViewMode parent;
  private final ModeTimer timer;
  private Runnable pendingTask;
  private boolean busy;
  boolean active;

  TimedViewMode(TimedViewMode parent, int delay) {
    this.parent = parent;
    timer = new ModeTimer(this, delay);
  }

  void activate() {
    active = true;
    timer.start();
  }

  void setBusy(boolean flag) {
    busy = flag;
    if (!busy && pendingTask != null) pendingTask.run();
  }

  void reactivateParent() {
    active = false;
    if (parent != null) parent.active = true;
  }

  static Object getPendingTask(TimedViewMode mode) {
    return mode.pendingTask;
  }

  static void setPendingTask(TimedViewMode mode, Runnable task) {
    mode.pendingTask = task;
  }

  static boolean isBusy(TimedViewMode mode) {
    return mode.busy;
  }
}
