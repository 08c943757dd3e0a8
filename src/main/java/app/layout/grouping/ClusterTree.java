package app.layout.grouping;

import app.graph.DataProvider;
import app.graph.Node;
import app.graph.NodeChain;
import app.graph.VertexIterator;
import app.layout.LayoutGraph;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The group structure of a graph: the group node of each node and the
 * children of each group. A group is known by the index of its node; the top
 * level has the index {@link #rootIndex()}.
 */
public class ClusterTree {
    /**
     * Key of the data provider that gives each node its group node, or null for the top level.
     */
    public static final Object PARENT_KEY = "ClusterTree.PARENT_KEY";
    /**
     * Key of the data provider that marks group nodes; a node with children is a group as well.
     */
    public static final Object GROUP_KEY = "ClusterTree.GROUP_KEY";

    private final HashMap parents = new HashMap();
    private final HashMap chains = new HashMap();
    private final HashSet groups = new HashSet();

    /**
     * Returns whether the graph has group information.
     */
    public static boolean isGrouped(LayoutGraph graph) {
        return graph.getDataProvider(PARENT_KEY) != null;
    }

    /**
     * Reads the groups of the graph; a graph without group information gives a tree of one level.
     */
    public ClusterTree(LayoutGraph graph) {
        DataProvider parentMap = graph.getDataProvider(PARENT_KEY);
        DataProvider groupMap = graph.getDataProvider(GROUP_KEY);
        for (VertexIterator it = graph.nodes(); it.ok(); it.next()) {
            Node v = it.vertex();
            Node p = parentMap == null ? null : (Node) parentMap.get(v);
            parents.put(v, p);
            chainAt(p == null ? rootIndex() : p.index()).add(v);
            if (p != null) {
                groups.add(p);
            }
            if (groupMap != null && groupMap.getBool(v)) {
                groups.add(v);
            }
        }
    }

    /**
     * Returns whether the node is a group.
     */
    public boolean isGroup(Node v) {
        return groups.contains(v);
    }

    /**
     * Returns the index of the group that holds the node.
     */
    public int parentIndexOf(Node v) {
        Node p = parentOf(v);
        return p == null ? rootIndex() : p.index();
    }

    public int rootIndex() {
        return -1;
    }

    /**
     * Returns the children of the group with the given index.
     */
    public NodeChain chainAt(int index) {
        NodeChain chain = (NodeChain) chains.get(Integer.valueOf(index));
        if (chain == null) {
            chains.put(Integer.valueOf(index), chain = new NodeChain());
        }
        return chain;
    }

    /**
     * Returns the children of the node; empty if it is no group.
     */
    public NodeChain chainOf(Node v) {
        return chainAt(v.index());
    }

    /**
     * Returns the group node that holds the node, or null at the top level.
     */
    public Node parentOf(Node v) {
        return (Node) parents.get(v);
    }

    /**
     * Drops the structure.
     */
    public void dispose() {
        parents.clear();
        chains.clear();
        groups.clear();
    }
}
