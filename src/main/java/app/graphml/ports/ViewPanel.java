package app.graphml.ports;

import java.awt.Component;

import javax.swing.SwingUtilities;

/** Shows a model in a component; after a change the model is refreshed and repainted on the event thread. */
class ViewPanel {
  /** What a view panel shows; refresh brings derived state up to date. */
  interface Model {
    void refresh();
  }

  private final Model model;
  private final Component component;

  ViewPanel(Model model, Component component) {
    this.model = model;
    this.component = component;
  }

  void modelChanged() {
    SwingUtilities.invokeLater(new RepaintTask(this));
  }

  static Model getModel(ViewPanel panel) {
    return panel.model;
  }

  static Component getComponent(ViewPanel panel) {
    return panel.component;
  }
}
