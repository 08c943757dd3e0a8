package app.graph;

/**
 * A cursor over items: <code>for (; c.ok(); c.advance()) c.current()</code>.
 * <code>hasNext()</code> and <code>next()</code> are the same reads under the
 * names other callers use; neither moves the cursor.
 */
public interface ItemCursor {

    boolean ok();

    Object current();

    void advance();

    default boolean hasNext() {
        return ok();
    }

    default Object next() {
        return current();
    }
}
