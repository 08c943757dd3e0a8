/*
 * Holds a grid's rows or columns in insertion order, so each track's index equals its position;
 * iterator gives a cursor over them.
 */
package app.layout.grid;

import app.graph.ItemCursor;

import java.util.ArrayList;

/**
 * The rows or the columns of a grid, in index order.
 */
public class GridList {
    final ArrayList items = new ArrayList();

    public int size() {
        return items.size();
    }

    public ItemCursor iterator() {
        return new ItemCursor() {
            private int i;

            // The size is read on each check, so items added during a walk are visited.
            public boolean ok() {
                return i < items.size();
            }

            public Object current() {
                return items.get(i);
            }

            public void advance() {
                i++;
            }
        };
    }
}
