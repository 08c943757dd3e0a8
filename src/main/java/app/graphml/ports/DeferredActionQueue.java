/*
 * Task that, when executed, appends an owner-panel task and then a toolbar task to the builder's
 * task list and reports success.
 */
package app.graphml.ports;

final class DeferredActionQueue implements Task {
  private final ToolbarBuilder builder;

  private DeferredActionQueue(ToolbarBuilder builder) {
    this.builder = builder;
  }

  public boolean execute() {
    builder.tasks.add(new OwnerPanelTask(builder, ToolbarBuilder.getOwnerPanel(builder)));
    builder.tasks.add(new ToolbarTask(builder));
    return true;
  }

  DeferredActionQueue(ToolbarBuilder builder, ToolbarBuilderAccess access) {
    this(builder);
  }
}
