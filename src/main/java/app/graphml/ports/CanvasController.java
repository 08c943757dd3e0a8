package app.graphml.ports;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

/**
 * Mouse handling of a view's canvas: while a drag is outside the canvas, a timer scrolls the view
 * towards the mouse and repeats the drag there.
 */
public class CanvasController extends MouseAdapter {
  /** Set once the MouseEvent constructor with a button is missing; see NudgeActionListener. */
  private static boolean fallbackMode;
  GraphView view;
  final NudgeActionListener nudge = new NudgeActionListener(this);
  final Timer timer = new Timer(50, nudge);

  public CanvasController(GraphView view) {
    this.view = view;
    view.getCanvasComponent().addMouseListener(this);
    view.getCanvasComponent().addMouseMotionListener(this);
  }

  public void mouseDragged(MouseEvent e) {
    Component c = e.getComponent();
    // distance past the border, 0 inside
    nudge.dx = Math.min(e.getX(), 0) + Math.max(e.getX() - c.getWidth(), 0);
    nudge.dy = Math.min(e.getY(), 0) + Math.max(e.getY() - c.getHeight(), 0);
    if (nudge.dx == 0 && nudge.dy == 0) {
      stop();
    } else {
      nudge.pendingPress = e;
      timer.start();
    }
  }

  public void mouseReleased(MouseEvent e) {
    stop();
  }

  private void stop() {
    timer.stop();
    nudge.pendingPress = null;
  }

  static boolean isFallbackMode() {
    return fallbackMode;
  }

  static void setFallbackMode(boolean flag) {
    fallbackMode = flag;
  }
}
