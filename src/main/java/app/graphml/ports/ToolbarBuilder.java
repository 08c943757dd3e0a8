package app.graphml.ports;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Builds a toolbar of actions into an owner panel; the work is queued as tasks and run by build.
 */
public class ToolbarBuilder {
  final List tasks = new ArrayList();
  final JToolBar toolbar = new JToolBar();
  final List items;
  private final JPanel ownerPanel;

  public ToolbarBuilder(JPanel ownerPanel, List items) {
    this.ownerPanel = ownerPanel;
    this.items = items;
  }

  public void build() {
    tasks.add(new DeferredActionQueue(this, null));
    while (!Task.stepAll(tasks));
  }

  static JPanel getOwnerPanel(ToolbarBuilder builder) {
    return builder.ownerPanel;
  }
}
