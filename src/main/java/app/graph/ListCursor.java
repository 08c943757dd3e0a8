package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A cursor over a snapshot of the values of a list.
 */
public class ListCursor implements Cursor {
    private final List items = new ArrayList();
    private int i;

    /** Walks the values of the list as they are now. */
    public ListCursor(NodeList list) {
        for (PathNode c = list.first(); c != null; c = c.next()) {
            items.add(c.getValue());
        }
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
