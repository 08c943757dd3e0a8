package app.graph.algo;

import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Node;
import app.graph.NodeMap;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RankAssignmentTest {

	@Test
	void rankConstraintsMetWithLowTotal() {
		// a -> b -> c and a -> c: the long edge pulls c down to a + 5, b lies between
		HidingGraph g = new HidingGraph();
		Node a = g.createNode(), b = g.createNode(), c = g.createNode();
		EdgeMap w = new EdgeMap(), len = new EdgeMap();
		Edge ab = g.createEdge(a, b), bc = g.createEdge(b, c), ac = g.createEdge(a, c);
		len.set(ab, 2);
		len.set(bc, 3);
		len.set(ac, 1);
		w.set(ab, 1);
		w.set(bc, 1);
		w.set(ac, 5);
		NodeMap rank = new NodeMap();
		RankAssignment.assign(g, rank, w, len);
		assertEquals(0, rank.getInt(a));
		assertEquals(2, rank.getInt(b));
		assertEquals(5, rank.getInt(c));
	}

	@Test
	void blockMovesTowardHeavierSide() {
		// s -> a -> b is tight; no single node can move, the three together move up to t
		HidingGraph g = new HidingGraph();
		Node s = g.createNode(), a = g.createNode(), b = g.createNode(), t = g.createNode(), d = g.createNode();
		EdgeMap w = new EdgeMap(), len = new EdgeMap();
		w.set(g.createEdge(s, a), 1);
		Edge ab = g.createEdge(a, b);
		len.set(ab, 1);
		w.set(ab, 10);
		w.set(g.createEdge(b, t), 2);
		Edge dt = g.createEdge(d, t);
		len.set(dt, 10);
		w.set(dt, 1);
		NodeMap rank = new NodeMap();
		RankAssignment.assign(g, rank, w, len);
		assertEquals(10, rank.getInt(t));
		assertEquals(10, rank.getInt(b));
		assertEquals(9, rank.getInt(s));
	}

	@Test
	void splitEdgesReachLeastTotal() {
		// x -> y -> z, each pair split as NodeArranger does: the least total 0 needs y = x + 40, z = y + 40
		HidingGraph g = new HidingGraph();
		Node x = g.createNode(), y = g.createNode(), z = g.createNode();
		EdgeMap w = new EdgeMap(), len = new EdgeMap();
		Node[] v = {x, y, z};
		for (int i = 0; i < 2; i++) {
			g.createEdge(v[i], v[i + 1]);
			Node m = g.createNode();
			len.set(g.createEdge(v[i], m), 40);
			w.set(g.createEdge(v[i + 1], m), 1);
		}
		NodeMap rank = new NodeMap();
		RankAssignment.assign(g, rank, w, len);
		assertEquals(0, rank.getInt(x));
		assertEquals(40, rank.getInt(y));
		assertEquals(80, rank.getInt(z));
	}

	@Test
	void cycleFound() {
		HidingGraph g = new HidingGraph();
		Node a = g.createNode(), b = g.createNode(), c = g.createNode();
		g.createEdge(a, b);
		Edge bc = g.createEdge(b, c);
		assertTrue(CycleFinder.findCycle(g, false).isEmpty());
		Edge ca = g.createEdge(c, a);
		assertEquals(3, CycleFinder.findCycle(g, true).size());
		assertFalse(Acyclicity.isAcyclic(g));
		// taken out, b -> c leaves no cycle, and a, b, c stay connected until c -> a is hidden
		g.removeEdge(bc);
		assertTrue(Acyclicity.isAcyclic(g));
		assertTrue(CycleFinder.findCycle(g, false).isEmpty());
		assertTrue(Connectivity.isConnected(g));
		g.hide(ca);
		assertFalse(Connectivity.isConnected(g));
	}
}
