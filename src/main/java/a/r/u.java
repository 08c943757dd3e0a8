package a.r;

import a.Z.R;
import a.Z.S;

/**
 * Creates node and edge maps.
 */
public class u {

	/** Returns a new node map. */
	public static R F() {
		return new R();
	}

	/** Returns a new edge int map. */
	public static S F_9() {
		return new S();
	}
}
