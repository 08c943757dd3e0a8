package app.graphml.ports;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** Puts the builder's toolbar at the top of the owner panel. */
final class OwnerPanelTask implements Task {
  private final ToolbarBuilder builder;
  private final JPanel panel;

  OwnerPanelTask(ToolbarBuilder builder, JPanel panel) {
    this.builder = builder;
    this.panel = panel;
  }

  public boolean execute() {
    panel.add(builder.toolbar, BorderLayout.NORTH);
    panel.revalidate();
    return true;
  }
}
