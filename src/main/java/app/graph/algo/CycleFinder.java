package app.graph.algo;

import app.graph.Edge;
import app.graph.EdgeList;

import java.util.ArrayList;

/**
 * Finds a cycle.
 */
public class CycleFinder {

	/**
	 * Returns the edges of one cycle of the graph, or an empty list if it has none.
	 * @param directed whether edges are followed only from source to target
	 */
	public static EdgeList findCycle(HidingGraph graph, boolean directed) {
		int n = graph.getNodeCount();
		ArrayList[] adj = new ArrayList[n];
		for (int i = 0; i < n; i++) {
			adj[i] = new ArrayList();
		}
		Edge[] edges = graph.visibleEdges();
		for (int i = 0; i < edges.length; i++) {
			adj[edges[i].getSource().index()].add(edges[i]);
			if (!directed) {
				adj[edges[i].getTarget().index()].add(edges[i]);
			}
		}
		int[] state = new int[n];
		Edge[] via = new Edge[n];
		for (int s = 0; s < n; s++) {
			EdgeList cycle = state[s] == 0 ? visit(s, adj, state, via, directed) : null;
			if (cycle != null) {
				return cycle;
			}
		}
		return new EdgeList();
	}

	// depth first search; state 1 marks the nodes on the current path, 2 the finished ones
	private static EdgeList visit(int v, ArrayList[] adj, int[] state, Edge[] via, boolean directed) {
		state[v] = 1;
		for (int i = 0; i < adj[v].size(); i++) {
			Edge e = (Edge) adj[v].get(i);
			if (!directed && e == via[v]) {
				continue;
			}
			int w = other(e, v);
			if (state[w] == 1) {
				EdgeList cycle = new EdgeList();
				cycle.add(e);
				for (int u = v; u != w; u = other(via[u], u)) {
					cycle.add(via[u]);
				}
				return cycle;
			}
			if (state[w] == 0) {
				via[w] = e;
				EdgeList cycle = visit(w, adj, state, via, directed);
				if (cycle != null) {
					return cycle;
				}
			}
		}
		state[v] = 2;
		return null;
	}

	private static int other(Edge e, int v) {
		int s = e.getSource().index();
		return s == v ? e.getTarget().index() : s;
	}
}
