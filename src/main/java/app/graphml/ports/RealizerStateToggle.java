/*
 * Undoable command that sets a realizer's selection state and remembers the previous state.
 * restore puts that state back and refreshes the realizer's graph through its manager.
 */
package app.graphml.ports;

final class RealizerStateToggle implements Command {
  private final NodeRealizer realizer;
  private final boolean selected;
  private boolean savedState;

  RealizerStateToggle(NodeRealizer realizer) {
    this(realizer, false);
  }

  RealizerStateToggle(NodeRealizer realizer, boolean selected) {
    this.realizer = realizer;
    this.selected = selected;
  }

  public void apply() {
    // apply must run before restore; otherwise restore sets the field's default value, false.
    savedState = realizer.isSelected();
    realizer.setSelected(selected);
  }

  public void restore() {
    realizer.setSelected(savedState);
    realizer.getGraph().getManager().refresh(realizer.getGraph());
  }
}
