package app.layout.force;

/**
 * Fixes the groups without children as they are: with nothing inside to size
 * it by, such a group keeps its place and the size of its rectangle, so the
 * sizers and the forces leave it alone.
 */
class FixedGrouping {

	void initialize(LayoutGraph graph) {
		a.F.H network = graph.getGraph();
		if (a.F.K.q.F_11(network)) {
			return;
		}
		a.F.K.q grouping = new a.F.K.q(network);
		for (a.Z.E it = network.F_20(); it.F_5(); it.r()) {
			if (grouping.a_4(it.F_8()) && grouping.a(it.F_8()).size() == 0) {
				graph.layoutOf(it.F_8()).fixed = true;
			}
		}
		grouping.a();
	}
}
