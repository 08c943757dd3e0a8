package a.Z;

import app.graph.Cursor;
import app.graph.NodeList;
import app.graph.PathNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A cursor over a snapshot of objects: <code>for (; c.F_5(); c.r()) c.F_6()</code>.
 */
public class a_2 implements Cursor {
	private final List items = new ArrayList();
	private int i;

	/** Walks the values of the list as they are now. */
	public a_2(NodeList list) {
		for (PathNode c = list.first(); c != null; c = c.next()) {
			items.add(c.getValue());
		}
	}

	/** Returns whether the cursor is on an item. */
	public boolean F_5() {
		return i < items.size();
	}

	/** Returns the current item. */
	public Object F_6() {
		return items.get(i);
	}

	/** Moves to the next item. */
	public void r() {
		i++;
	}

	public boolean isValid() {
		return F_5();
	}

	public Object current() {
		return F_6();
	}

	public void next() {
		r();
	}
}
