package app.graphml.ports;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

/**
 * A table whose cells are edited in place by its Editor (property "editor"). Swapping the editor
 * hands the cell being edited to the old editor, which stores its value, and ends the edit.
 */
class EditableGrid extends JTable {
  private Editor editor;
  /** The component editing a cell, or null. */
  private Component activeEditor;

  EditableGrid(DefaultTableModel model) {
    super(model);
    addPropertyChangeListener("editor", new EditingCancelListener(this));
    setEditor(new Editor());
    new EditorActions(this);
  }

  void setEditor(Editor editor) {
    Editor old = this.editor;
    this.editor = editor;
    setDefaultEditor(Object.class, editor);
    firePropertyChange("editor", old, editor);
  }

  public Component prepareEditor(TableCellEditor cellEditor, int row, int column) {
    return activeEditor = super.prepareEditor(cellEditor, row, column);
  }

  public void removeEditor() {
    activeEditor = null;
    super.removeEditor();
  }

  /** Ends the current edit without storing its value. */
  void cancelEditing() {
    if (isEditing()) getCellEditor().cancelCellEditing();
  }

  static Component getActiveEditor(EditableGrid grid) {
    return grid.activeEditor;
  }

  static void setActiveEditor(EditableGrid grid, Component component) {
    grid.activeEditor = component;
  }
}
