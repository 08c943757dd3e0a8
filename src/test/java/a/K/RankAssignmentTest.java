package a.K;

import a.Z.F_2;
import a.Z.R;
import a.Z.S;
import a.Z.T;
import a.Z.j;
import a.r.u;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RankAssignmentTest {

	@Test
	void rankConstraintsMetWithLowTotal() {
		// a -> b -> c and a -> c: the long edge pulls c down to a + 5, b lies between
		F_2 g = new F_2();
		T a = g.a_13(), b = g.a_13(), c = g.a_13();
		S w = u.F_9(), len = u.F_9();
		j ab = g.F(a, b), bc = g.F(b, c), ac = g.F(a, c);
		len.F(ab, 2);
		len.F(bc, 3);
		len.F(ac, 1);
		w.F(ab, 1);
		w.F(bc, 1);
		w.F(ac, 5);
		R rank = u.F();
		e.F(g, rank, w, len);
		assertEquals(0, rank.getInt(a));
		assertEquals(2, rank.getInt(b));
		assertEquals(5, rank.getInt(c));
	}

	@Test
	void blockMovesTowardHeavierSide() {
		// s -> a -> b is tight; no single node can move, the three together move up to t
		F_2 g = new F_2();
		T s = g.a_13(), a = g.a_13(), b = g.a_13(), t = g.a_13(), d = g.a_13();
		S w = u.F_9(), len = u.F_9();
		w.F(g.F(s, a), 1);
		j ab = g.F(a, b);
		len.F(ab, 1);
		w.F(ab, 10);
		w.F(g.F(b, t), 2);
		j dt = g.F(d, t);
		len.F(dt, 10);
		w.F(dt, 1);
		R rank = u.F();
		e.F(g, rank, w, len);
		assertEquals(10, rank.getInt(t));
		assertEquals(10, rank.getInt(b));
		assertEquals(9, rank.getInt(s));
	}

	@Test
	void splitEdgesReachLeastTotal() {
		// x -> y -> z, each pair split as NodeArranger does: the least total 0 needs y = x + 40, z = y + 40
		F_2 g = new F_2();
		T x = g.a_13(), y = g.a_13(), z = g.a_13();
		S w = u.F_9(), len = u.F_9();
		T[] v = {x, y, z};
		for (int i = 0; i < 2; i++) {
			g.F(v[i], v[i + 1]);
			T m = g.a_13();
			len.F(g.F(v[i], m), 40);
			w.F(g.F(v[i + 1], m), 1);
		}
		R rank = u.F();
		e.F(g, rank, w, len);
		assertEquals(0, rank.getInt(x));
		assertEquals(40, rank.getInt(y));
		assertEquals(80, rank.getInt(z));
	}

	@Test
	void cycleFound() {
		F_2 g = new F_2();
		T a = g.a_13(), b = g.a_13(), c = g.a_13();
		g.F(a, b);
		j bc = g.F(b, c);
		assertTrue(p.F(g, false).isEmpty());
		j ca = g.F(c, a);
		assertEquals(3, p.F(g, true).size());
		assertFalse(F_.K(g));
		// taken out, b -> c leaves no cycle, and a, b, c stay connected until c -> a is hidden
		g.u(bc);
		assertTrue(F_.K(g));
		assertTrue(p.F(g, false).isEmpty());
		assertTrue(Fl.a_4(g));
		g.hide(ca);
		assertFalse(Fl.a_4(g));
	}
}
