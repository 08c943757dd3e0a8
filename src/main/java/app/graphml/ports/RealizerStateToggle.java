package app.graphml.ports;

final class RealizerStateToggle implements Command {
  private final NodeRealizer realizer;
  private final boolean selectable;
  private boolean savedState;

  /**
   * Without an explicit flag, apply deselects the realizer.
   */
  RealizerStateToggle(NodeRealizer realizer) {
    this(realizer, false);
  }

  RealizerStateToggle(NodeRealizer realizer, boolean selectable) {
    this.realizer = realizer;
    this.selectable = selectable;
  }

  /**
   * Records the current selection so restore can put it back. If restore runs before apply, it
   * sets false.
   */
  public void apply() {
    savedState = realizer.isSelected();
    realizer.setSelected(selectable);
  }

  public void restore() {
    realizer.setSelected(savedState);
    realizer.getGraph().getManager().refresh(realizer.getGraph());
  }
}
