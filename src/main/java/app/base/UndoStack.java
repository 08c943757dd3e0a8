package app.base;

import java.util.ArrayList;

/**
 * Done commands up to a maximum number, with a cursor between the ones to
 * undo and the ones to redo. Pushing does not run the command.
 */
public class UndoStack {

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        trim();
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Adds a done command; the commands that could be redone are dropped, and
     * the oldest ones beyond the maximum.
     */
    public void push(UndoableCommand command) {
        while (commands.size() > cursor) {
            commands.remove(commands.size() - 1);
        }
        commands.add(command);
        cursor++;
        trim();
    }

    public boolean canUndo() {
        return cursor > 0;
    }

    public boolean canRedo() {
        return cursor < commands.size();
    }

    /**
     * Returns the command to undo and moves the cursor before it, or null.
     */
    public UndoableCommand nextUndo() {
        return canUndo() ? (UndoableCommand) commands.get(--cursor) : null;
    }

    /**
     * Returns the command to redo and moves the cursor after it, or null.
     */
    public UndoableCommand nextRedo() {
        return canRedo() ? (UndoableCommand) commands.get(cursor++) : null;
    }

    /**
     * Returns the command an undo would take back, or null.
     */
    public Object getCurrent() {
        return canUndo() ? commands.get(cursor - 1) : null;
    }

    public boolean contains(Object command) {
        return commands.contains(command);
    }

    private void trim() {
        while (commands.size() > maxSize) {
            commands.remove(0);
            cursor = Math.max(0, cursor - 1);
        }
    }

    //================================== INSTANCE VARS =====================================

    private final ArrayList commands = new ArrayList();
    private int cursor;
    private int maxSize = Integer.MAX_VALUE;
}
