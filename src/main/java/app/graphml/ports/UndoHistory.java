/*
 * Thin wrapper over an undo stack, capped at 40 commands unless setLimit changes the cap. Undo and
 * redo take the next command from the stack and run it, and do nothing when the stack has none.
 */
package app.graphml.ports;

import app.base.UndoStack;
import app.base.UndoableCommand;

class UndoHistory {
	UndoStack stack;
	
	public UndoHistory() {
		this.stack = new UndoStack();
		stack.setMaxSize(40);
	}
	
	public void setLimit(int size) {
		stack.setMaxSize(size);
	}
	
	public int getLimit() {
		return stack.getMaxSize();
	}
	
	public void addCommand(UndoableCommand command) {
		stack.push(command);
	}
	
	public boolean canUndo() {
		return stack.canUndo();
	}
	
	public boolean canRedo() {
		return stack.canRedo();
	}
	
	public void undo() {
		UndoableCommand command = stack.nextUndo();
		if (command != null)
			command.undo();
	}

	public void redo() {
		UndoableCommand command = stack.nextRedo();
		if (command != null)
			command.redo();		
	}

	public Object getCurrent() {
		return stack.getCurrent();
	}

	public boolean contains(Object current) {
		return stack.contains(current);
	}
}
