package a.Z;

/**
 * A list of edges.
 */
public class g extends h {

	/** Returns a cursor over the edges. */
	public l F_12() {
		return new l(this);
	}
}
