package a.K;

import a.Z.F_2;
import a.Z.j;
import app.graph.Node;

import java.util.ArrayList;

/**
 * Finds a cycle.
 */
public class p {

	/**
	 * Returns the edges of one cycle of the graph, or an empty list if it has none.
	 * @param directed whether edges are followed only from source to target
	 */
	public static a.Z.g F(F_2 graph, boolean directed) {
		int n = graph.getNodeCount();
		ArrayList[] adj = new ArrayList[n];
		for (int i = 0; i < n; i++) {
			adj[i] = new ArrayList();
		}
		j[] edges = graph.F_19();
		for (int i = 0; i < edges.length; i++) {
			adj[index(edges[i].a_4())].add(edges[i]);
			if (!directed) {
				adj[index(edges[i].F_6())].add(edges[i]);
			}
		}
		int[] state = new int[n];
		j[] via = new j[n];
		for (int s = 0; s < n; s++) {
			a.Z.g cycle = state[s] == 0 ? visit(s, adj, state, via, directed) : null;
			if (cycle != null) {
				return cycle;
			}
		}
		return new a.Z.g();
	}

	// depth first search; state 1 marks the nodes on the current path, 2 the finished ones
	private static a.Z.g visit(int v, ArrayList[] adj, int[] state, j[] via, boolean directed) {
		state[v] = 1;
		for (int i = 0; i < adj[v].size(); i++) {
			j e = (j) adj[v].get(i);
			if (!directed && e == via[v]) {
				continue;
			}
			int w = other(e, v);
			if (state[w] == 1) {
				a.Z.g cycle = new a.Z.g();
				cycle.add(e);
				for (int u = v; u != w; u = other(via[u], u)) {
					cycle.add(via[u]);
				}
				return cycle;
			}
			if (state[w] == 0) {
				via[w] = e;
				a.Z.g cycle = visit(w, adj, state, via, directed);
				if (cycle != null) {
					return cycle;
				}
			}
		}
		state[v] = 2;
		return null;
	}

	static int index(a.Z.T v) {
		return ((Node) v).index();
	}

	private static int other(j e, int v) {
		int s = index(e.a_4());
		return s == v ? index(e.F_6()) : s;
	}
}
