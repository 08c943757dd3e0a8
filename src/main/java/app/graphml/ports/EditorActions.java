package app.graphml.ports;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

/** Key actions of an editable grid: ctrl DOWN moves the selected row down, F2 edits the selected cell. */
public class EditorActions {
  static final byte DOWN = 2;
  static final byte EDIT = 1;

  public EditorActions(EditableGrid grid) {
    bind(grid, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.CTRL_DOWN_MASK), new DirectionAction(this, "moveRowDown"));
    bind(grid, KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), new ForwardingAction(this, "editCell"));
  }

  private static void bind(JComponent c, KeyStroke key, Action action) {
    Object name = action.getValue(Action.NAME);
    c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(key, name);
    c.getActionMap().put(name, action);
  }

  EditableGrid getTarget(ActionEvent e) {
    return (EditableGrid)e.getSource();
  }

  /** Moves the selected row one place down for DOWN, else up. */
  void move(byte direction, EditableGrid grid) {
    int row = grid.getSelectedRow();
    int to = direction == DOWN ? row + 1 : row - 1;
    if (row < 0 || to < 0 || to >= grid.getRowCount()) return;
    grid.cancelEditing();
    ((DefaultTableModel)grid.getModel()).moveRow(row, row, to);
    grid.changeSelection(to, grid.getSelectedColumn(), false, false);
  }

  /** EDIT starts editing the selected cell. */
  void perform(byte operation, EditableGrid grid) {
    if (operation == EDIT) grid.editCellAt(grid.getSelectedRow(), grid.getSelectedColumn());
  }
}
