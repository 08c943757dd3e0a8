package a.Z;

import app.graph.NodeList;

/**
 * A list of objects.
 */
public class h extends NodeList {

	public boolean isEmpty() {
		return size() == 0;
	}

	/** Returns a cursor over the values. */
	public a_2 F_8() {
		return new a_2(this);
	}

	/** The same cursor under the name {@link app.graph.Cursor} callers use. */
	public app.graph.Cursor cursor() {
		return F_8();
	}

	/** Returns the first value. */
	public Object T() {
		return firstValue();
	}
}
