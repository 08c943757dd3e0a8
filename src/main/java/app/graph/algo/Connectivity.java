/*
 * Checks that a HidingGraph's visible edges link all its nodes, directions ignored, by counting
 * the nodes a depth first search from node 0 reaches over undirected adjacency lists.
 */
package app.graph.algo;

import app.graph.Edge;

import java.util.ArrayList;

/**
 * Tests for connectedness.
 */
public class Connectivity {

	/** Returns whether every node can be reached from every other one, edge directions ignored. */
	public static boolean isConnected(HidingGraph graph) {
		int n = graph.getNodeCount();
		// Without this, seen[0] below would be out of range.
		if (n == 0) {
			return true;
		}
		ArrayList[] adj = new ArrayList[n];
		for (int i = 0; i < n; i++) {
			adj[i] = new ArrayList();
		}
		Edge[] edges = graph.visibleEdges();
		for (int i = 0; i < edges.length; i++) {
			int s = edges[i].getSource().index();
			int t = edges[i].getTarget().index();
			adj[s].add(Integer.valueOf(t));
			adj[t].add(Integer.valueOf(s));
		}
		boolean[] seen = new boolean[n];
		// Nodes are marked when pushed, so each is pushed once and n slots are enough.
		int[] stack = new int[n];
		int top = 0;
		int count = 1;
		seen[0] = true;
		stack[top++] = 0;
		while (top > 0) {
			int v = stack[--top];
			for (int i = 0; i < adj[v].size(); i++) {
				int w = ((Integer) adj[v].get(i)).intValue();
				if (!seen[w]) {
					seen[w] = true;
					count++;
					stack[top++] = w;
				}
			}
		}
		return count == n;
	}
}
