/*
 * Two buttons each multiply the view's zoom by a fixed factor and repaint it; the action is wired
 * through an AutoRepeatMouseListener rather than set on the button.
 */
package app.graphml.ports;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;

/** Zoom buttons for a view; holding a button repeats its action. */
public class ControlPanel extends JPanel {
  final GraphView view;

  public ControlPanel(GraphView view) {
    this.view = view;
    // The factors 1.25 and 0.8 multiply to 1, so one press of each leaves the zoom where it was.
    addButton("+", 1.25);
    addButton("-", 0.8);
  }

  private void addButton(String name, final double factor) {
    JButton button = new JButton(name);
    button.addMouseListener(new AutoRepeatMouseListener(this, new AbstractAction(name) {
      public void actionPerformed(ActionEvent e) {
        view.setZoom(view.getZoom() * factor);
        // setZoom only stores the value, so the canvas shows the new zoom only after this repaint.
        view.updateView();
      }
    }));
    add(button);
  }
}
