package app.graph;

import java.util.List;

/**
 * A cursor over a snapshot of the values of a list.
 */
public class ListCursor implements Cursor {
    private final List items;
    private int i;

    /** Walks the values of the list as they are now. */
    public ListCursor(NodeList list) {
        items = list.values();
    }

    public boolean isValid() {
        return i < items.size();
    }

    public Object current() {
        return items.get(i);
    }

    public void next() {
        i++;
    }
}
