package a.F.K;

import a.F.H;
import a.Z.T;
import a.Z.U;
import app.graph.Node;
import app.layout.LayoutGraph;
import app.layout.grouping.ClusterTree;

/**
 * The group structure under its short names. The top level has no node: its
 * node is null.
 */
public class q extends ClusterTree {

	public q(H graph) {
		super((LayoutGraph) graph);
	}

	/** Returns whether the graph has group information. */
	public static boolean a(H graph) {
		return isGrouped((LayoutGraph) graph);
	}

	/** Returns whether the graph has no group information. */
	public static boolean F_11(H graph) {
		return !a(graph);
	}

	/** Returns whether the node is a group. */
	public boolean a_4(T v) {
		return contains((Node) v);
	}

	/** Returns the children of the node. */
	public U a(T v) {
		return (U) chainOf((Node) v);
	}

	/** Returns the group node holding the node, or null at the top level. */
	public T F_6(T v) {
		return parentOf((Node) v);
	}

	/** Returns the node of the top level: null. */
	public T F_7() {
		return null;
	}

	/** Returns the children of the node, or of the top level for null. */
	public U F_8(T v) {
		return v == null ? (U) chainAt(rootIndex()) : a(v);
	}

	/** Drops the structure. */
	public void a() {
		dispose();
	}
}
