package app.graphml.ports;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A table whose cells are edited in place by its Editor (property "editor"). Swapping the editor
 * hands the cell being edited to the old editor, which stores its value, and ends the edit.
 */
public class EditableGrid extends JTable {
  public EditableGrid(DefaultTableModel model) {
    super(model);
    addPropertyChangeListener("editor", new EditingCancelListener(this));
    setEditor(new Editor());
    new EditorActions(this);
  }

  public void setEditor(Editor editor) {
    Object old = getDefaultEditor(Object.class);
    setDefaultEditor(Object.class, editor);
    firePropertyChange("editor", old, editor);
  }

  /** Ends the current edit without storing its value. */
  void cancelEditing() {
    if (isEditing()) getCellEditor().cancelCellEditing();
  }

  /** The component editing a cell, or null. */
  static Component getActiveEditor(EditableGrid grid) {
    return grid.editorComp;
  }

  static void setActiveEditor(EditableGrid grid, Component component) {
    if (component == null) grid.removeEditor();
    else grid.editorComp = component;
  }
}
