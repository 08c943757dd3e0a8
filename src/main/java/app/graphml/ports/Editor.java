package app.graphml.ports;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/** Edits the cells of an EditableGrid as text. */
public class Editor extends DefaultCellEditor {
  public Editor() {
    super(new JTextField());
  }

  /** Stores the value of the given editing component into its cell, if it is this editor's. */
  void applyValue(Component active) {
    if (active == getComponent()) stopCellEditing();
  }
}
