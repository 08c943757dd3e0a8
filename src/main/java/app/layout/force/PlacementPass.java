package app.layout.force;

class PlacementPass implements LayoutStep {

	@Override
	public void execute(LayoutSettings settings, LayoutGraph graph) {
		a.F.H network = graph.getGraph();

		if (a.F.K.q.F_11(network)) {
			return;
		}

		a.F.K.q algorithm = new a.F.K.q(
				network);

		try {
			a.Z.E iterator = network.F_20();
			while (iterator.F_5()) {
				a.Z.T node = iterator
						.F_8();
				NodeLayout nodeState = graph.layoutOf(node);

				// A node counts as a group only when its collection here is non-empty.
				if (algorithm.a_4(node) && algorithm.a(node).size() > 0) {
					nodeState.setGroupNode(true);
				}
				if (algorithm.F_6(node) != algorithm.F_7())
					nodeState.setParent(graph.itemOf(algorithm.F_6(node)));

				iterator.r();
			}

		} finally {
			// Runs even if a lookup above throws.
			algorithm.a();
		}
	}

}
