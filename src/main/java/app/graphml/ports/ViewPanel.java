package app.graphml.ports;

import java.awt.Component;

import javax.swing.SwingUtilities;

/** Shows a graph view; after a change the view is refreshed and repainted on the event thread. */
public class ViewPanel {
  private final GraphView view;

  public ViewPanel(GraphView view) {
    this.view = view;
  }

  public void modelChanged() {
    SwingUtilities.invokeLater(new RepaintTask(this));
  }

  static GraphView getView(ViewPanel panel) {
    return panel.view;
  }

  static Component getComponent(ViewPanel panel) {
    return panel.view.getCanvasComponent();
  }
}
