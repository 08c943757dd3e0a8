package a.Z;

import app.graph.EdgeMap;

/**
 * An int per edge; an edge without a value reads 0.
 */
public class S extends EdgeMap {

	public void F(j e, int value) {
		set(e, Integer.valueOf(value));
	}

	public int getInt(j e) {
		Object v = get(e);
		return v == null ? 0 : ((Integer) v).intValue();
	}
}
