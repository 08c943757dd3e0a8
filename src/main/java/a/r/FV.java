package a.r;

import a.Z.F_2;
import a.Z.j;

/**
 * Hides edges of a graph and shows them again.
 */
public class FV {
	private final F_2 graph;

	public FV(F_2 graph) {
		this.graph = graph;
	}

	/** Hides the edge. */
	public void a(j e) {
		graph.hide(e);
	}

	/** Shows the listed edges again. */
	public void F(a.Z.g edges) {
		for (a.Z.l c = edges.F_12(); c.F_5(); c.r()) {
			graph.unhide(c.F());
		}
	}
}
