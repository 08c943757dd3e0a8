package app.graphml.ports;

import javax.swing.Action;

/** Adds a button for each of the builder's actions to its toolbar. */
final class ToolbarTask implements Task {
  private final ToolbarBuilder builder;

  ToolbarTask(ToolbarBuilder builder) {
    this.builder = builder;
  }

  public boolean execute() {
    for (int i = 0; i < builder.items.size(); i++) builder.toolbar.add((Action)builder.items.get(i));
    return true;
  }
}
