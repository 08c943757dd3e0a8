package app.graph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A doubly linked list of values. Its cells stay valid while values are
 * inserted around them and while the list is sorted.
 */
public class NodeList {

    public NodeList() {
    }

    /**
     * Creates a list holding the values of the given list.
     */
    public NodeList(NodeList list) {
        for (PathNode cell = list.head; cell != null; cell = cell.next) {
            add(cell.value);
        }
    }

    /**
     * Creates a list of the nodes that the iterator walks.
     */
    public NodeList(VertexIterator nodes) {
        for (; nodes.ok(); nodes.next()) {
            add(nodes.vertex());
        }
    }

    public void add(Object value) {
        insertBefore(value, null);
    }

    /**
     * Inserts the value so that it gets the given index.
     */
    public void add(int index, Object value) {
        insertBefore(value, cellAt(index));
    }

    public Object get(int index) {
        return cellAt(index).value;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * Returns a cursor over a snapshot of the values.
     */
    public Cursor cursor() {
        return new ListCursor(this);
    }

    public PathNode first() {
        return head;
    }

    public PathNode last() {
        return tail;
    }

    public Object firstValue() {
        return head.value;
    }

    /**
     * Returns an iterator over a snapshot of the values, which are nodes.
     */
    public NodeCursor nodes() {
        return new NodeCursor(values());
    }

    ArrayList values() {
        ArrayList values = new ArrayList();
        for (PathNode cell = head; cell != null; cell = cell.next) {
            values.add(cell.value);
        }
        return values;
    }

    /**
     * Inserts the value before the given cell, or at the end for null, and
     * returns its new cell.
     */
    public PathNode insertBefore(Object value, PathNode cell) {
        PathNode created = createCell(value);
        created.next = cell;
        created.prev = cell == null ? tail : cell.prev;
        return link(created);
    }

    /**
     * Inserts the value after the given cell, or at the front for null, and
     * returns its new cell.
     */
    public PathNode insertAfter(Object value, PathNode cell) {
        PathNode created = createCell(value);
        created.prev = cell;
        created.next = cell == null ? head : cell.next;
        return link(created);
    }

    /**
     * Removes the first cell holding the value, if any.
     */
    public void remove(Object value) {
        for (PathNode cell = head; cell != null; cell = cell.next) {
            if (cell.value == value) {
                if (cell.prev == null) {
                    head = cell.next;
                } else {
                    cell.prev.next = cell.next;
                }
                if (cell.next == null) {
                    tail = cell.prev;
                } else {
                    cell.next.prev = cell.prev;
                }
                size--;
                return;
            }
        }
    }

    /**
     * Sorts the values stably; the cells keep their places and take the
     * values in the new order.
     */
    public void sort(Comparator comparator) {
        Object[] values = new Object[size];
        int i = 0;
        for (PathNode cell = head; cell != null; cell = cell.next) {
            values[i++] = cell.value;
        }
        Arrays.sort(values, comparator);
        i = 0;
        for (PathNode cell = head; cell != null; cell = cell.next) {
            cell.value = values[i++];
        }
    }

    /**
     * Creates the cell for a value; subclasses may hold their own cell type.
     */
    protected PathNode createCell(Object value) {
        return new PathNode(value);
    }

    private PathNode link(PathNode cell) {
        if (cell.prev == null) {
            head = cell;
        } else {
            cell.prev.next = cell;
        }
        if (cell.next == null) {
            tail = cell;
        } else {
            cell.next.prev = cell;
        }
        size++;
        return cell;
    }

    private PathNode cellAt(int index) {
        PathNode cell = head;
        for (int i = 0; i < index; i++) {
            cell = cell.next;
        }
        return cell;
    }

    private PathNode head, tail;
    private int size;
}
