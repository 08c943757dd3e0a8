package app.graphml.ports;

/**
 * A view mode that hands control back to its parent a while after it is activated. If it is busy
 * then, it does so once it is no longer busy.
 */
public class TimedViewMode {
  private final TimedViewMode parent;
  private final ModeTimer timer;
  private Runnable pendingTask;
  private boolean busy;
  boolean active;

  public TimedViewMode(TimedViewMode parent, int delay) {
    this.parent = parent;
    timer = new ModeTimer(this, delay);
  }

  public void activate() {
    active = true;
    timer.start();
  }

  public void setBusy(boolean flag) {
    busy = flag;
    if (!busy && pendingTask != null && timer.isDue()) pendingTask.run();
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
