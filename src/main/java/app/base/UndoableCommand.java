package app.base;

/**
 * An edit that can be taken back and done again.
 */
public interface UndoableCommand {

    void undo();

    void redo();
}
