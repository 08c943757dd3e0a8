package app.graphml.ports;

import javax.swing.Timer;

/** Runs a mode's return to its parent once, after a delay; a new start replaces the pending return. */
class ModeTimer {
  private final TimedViewMode mode;
  private final int delay;
  private Timer timer;

  ModeTimer(TimedViewMode mode, int delay) {
    this.mode = mode;
    this.delay = delay;
  }

  void start() {
    final ParentReactivateTask task = new ParentReactivateTask(this);
    TimedViewMode.setPendingTask(mode, task);
    timer = new Timer(delay, e -> task.run());
    timer.setRepeats(false);
    timer.start();
  }

  /** Whether the delay since the last start has passed. */
  boolean isDue() {
    return !timer.isRunning();
  }

  static TimedViewMode getMode(ModeTimer timer) {
    return timer.mode;
  }
}
