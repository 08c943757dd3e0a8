package app.graphml.ports;

import java.awt.geom.Point2D;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Overview of a detail view. Its keys pan and zoom the view once the client property
 * "Overview.AllowKeyboardNavigation" is Boolean.TRUE; pans move the view's centre smoothly.
 */
public class OverviewPanel extends JComponent {
  final GraphView view;
  private Timer animation;

  public OverviewPanel(GraphView view) {
    this.view = view;
    setFocusable(true);
    addKeyListener(new OverviewKeyHandler(this));
  }

  /** Moves the view's centre to (x, y) in the given number of seconds. */
  void animateTo(final double x, final double y, double seconds) {
    if (animation != null) animation.stop();
    final Point2D from = view.getViewCenter();
    final long start = System.currentTimeMillis();
    final double millis = seconds * 1000;
    animation = new Timer(20, null);
    animation.addActionListener(e -> {
      double t = Math.min(1, (System.currentTimeMillis() - start) / millis);
      view.setCenter(from.getX() + (x - from.getX()) * t, from.getY() + (y - from.getY()) * t);
      view.updateView();
      if (t == 1) ((Timer)e.getSource()).stop();
    });
    animation.start();
  }
}
