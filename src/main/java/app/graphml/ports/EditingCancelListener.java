package app.graphml.ports;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EditingCancelListener implements PropertyChangeListener
{
  private final EditableGrid grid;

  EditingCancelListener(EditableGrid grid)
  {
    this.grid = grid;
  }


  public void propertyChange(PropertyChangeEvent evt)
  {
    /*
    If an editor is active and the old value is an Editor, hand the active editor to it and clear the active editor.
    Editing is cancelled in every case.
     */
    if ((EditableGrid.getActiveEditor(grid) != null) &&
        (evt.getOldValue() instanceof Editor))
    {
      ((Editor) evt.getOldValue()).applyValue(EditableGrid.getActiveEditor(grid));
      EditableGrid.setActiveEditor(grid, null);
    }
    // When an editor was handed over, the active editor is already cleared before cancelEditing
    // runs.
    grid.cancelEditing();
  }
}
