package app.graphml.ports;

import javax.swing.Timer;

/** Runs a mode's return to its parent once, after a delay; a new start replaces the pending return. */
class ModeTimer {
  private final TimedViewMode mode;
  private final int delay;

  ModeTimer(TimedViewMode mode, int delay) {
    this.mode = mode;
    this.delay = delay;
  }

  void start() {
    final ParentReactivateTask task = new ParentReactivateTask(this);
    TimedViewMode.setPendingTask(mode, task);
    Timer timer = new Timer(delay, e -> task.run());
    timer.setRepeats(false);
    timer.start();
  }

  static TimedViewMode getMode(ModeTimer timer) {
    return timer.mode;
  }
}
