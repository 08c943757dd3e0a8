package app.graph;

/**
 * A cursor over objects: <code>for (; c.isValid(); c.next()) c.current()</code>.
 */
public interface Cursor {

    boolean isValid();

    Object current();

    void next();
}
