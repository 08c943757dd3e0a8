/*
 * Swing action that, when fired, moves the target resolved from the event in the DOWN direction
 * through the shared editor actions.
 */
package app.graphml.ports;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DirectionAction extends AbstractAction {
  private final EditorActions editorActions;

  DirectionAction(EditorActions editorActions, String name) {
    super(name);
    this.editorActions = editorActions;
  }

  public void actionPerformed(ActionEvent event) {
    editorActions.move(EditorActions.DOWN, editorActions.getTarget(event));
  }
}
