package a.F;

import a.Z.E;
import a.Z.T;
import app.graph.Node;
import app.graph.NodeList;
import app.layout.LayoutGraph;

/**
 * A layout graph under its short name; every {@link LayoutGraph} is one.
 */
public interface H {

	/** Returns a cursor over the nodes. */
	default E F_20() {
		return new E(new NodeList(((LayoutGraph) this).nodes()));
	}

	/** Moves the node so that its centre lies at (x, y). */
	default void u(T v, double x, double y) {
		app.layout.NodeLayout l = ((LayoutGraph) this).getNodeLayout((Node) v);
		l.setLocation(x - l.getWidth() / 2, y - l.getHeight() / 2);
	}
}
