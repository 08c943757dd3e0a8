package a.Z;

import app.graph.NodeMap;

/**
 * A node map under its short name.
 */
public class R extends NodeMap {

	/** Stores a value for the key. */
	public void F(Object key, Object value) {
		set(key, value);
	}

	/** Returns the int stored for the key, or 0. */
	public int getInt(Object key) {
		Object v = get(key);
		return v == null ? 0 : ((Integer) v).intValue();
	}
}
