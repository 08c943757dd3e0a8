package a.F;

import a.Z.E;
import a.Z.T;
import app.graph.Node;
import app.graph.VertexIterator;
import app.layout.LayoutGraph;

import java.util.ArrayList;

/**
 * A layout graph under its short name; every {@link LayoutGraph} is one.
 */
public interface H {

	/** Returns a cursor over the nodes. */
	default E F_20() {
		ArrayList all = new ArrayList();
		for (VertexIterator it = ((LayoutGraph) this).nodes(); it.ok(); it.next()) {
			all.add(it.vertex());
		}
		return new E(all);
	}

	/** Moves the node so that its centre lies at (x, y). */
	default void u(T v, double x, double y) {
		app.layout.NodeLayout l = ((LayoutGraph) this).getNodeLayout((Node) v);
		l.setLocation(x - l.getWidth() / 2, y - l.getHeight() / 2);
	}
}
