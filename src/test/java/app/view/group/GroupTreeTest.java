package app.view.group;

import static org.junit.jupiter.api.Assertions.assertEquals;

import a.graph.Graph;
import a.graph.Node;
import a.graph.NodeList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.jupiter.api.Test;

class GroupTreeTest {
    final Graph g = new Graph();
    final GroupManager gm = new GroupManager(g);
    final List<String> log = new ArrayList<>();

    GroupTree tree(Comparator order) {
        GroupTree t = new GroupTree(gm, order);
        t.addTreeModelListener(new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) { add("changed", e); }
            public void treeNodesInserted(TreeModelEvent e) { add("inserted", e); }
            public void treeNodesRemoved(TreeModelEvent e) { add("removed", e); }
            public void treeStructureChanged(TreeModelEvent e) { add("structure", e); }
        });
        return t;
    }

    void add(String kind, TreeModelEvent e) {
        log.add(kind + " " + e.getTreePath().getPathCount() + " " + Arrays.toString(e.getChildIndices()));
    }

    String log() {
        String s = String.join(", ", log);
        log.clear();
        return s;
    }

    /** Single events go out at once or as a batch of one; a bigger batch is one structure change. */
    @Test
    void treeModelEvents() {
        GroupTree t = tree(null);
        Node a = g.createNode();
        assertEquals("inserted 1 [0]", log());
        g.firePreEvent();
        g.createNode();
        g.createNode();
        g.firePostEvent();
        assertEquals("structure 1 []", log());
        g.firePreEvent();
        g.createNode();
        g.firePostEvent();
        assertEquals("inserted 1 [3]", log());
        assertEquals(4, t.getChildCount(t.getRoot()));
        gm.fireHierarchyEvent(new HierarchyEvent(gm, HierarchyEvent.TYPE_NODE_CHANGED, g, a));
        assertEquals("changed 1 [0]", log());
    }

    static List<Object> rows(JTree j) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < j.getRowCount(); i++) rows.add(j.getPathForRow(i).getLastPathComponent());
        return rows;
    }

    /** A JTree on the model keeps its rows when two nodes go into a group. */
    @Test
    void regroupInJTree() {
        Node p = g.createNode(), q = g.createNode(), r = g.createNode(), s = g.createNode();
        gm.convertToGroupNode(q);
        JTree j = new JTree(tree(null));
        NodeList rs = new NodeList(r);
        rs.add(s);
        gm.setParentNode(rs, q);
        assertEquals(List.of(g, p, q), rows(j));
        j.expandRow(2);
        assertEquals(List.of(g, p, q, r, s), rows(j));
    }

    /** A JTree on the model keeps its rows when a group with children is removed. */
    @Test
    void removeGroupInJTree() {
        Node p = g.createNode(), q = g.createNode(), r = g.createNode(), s = g.createNode();
        gm.convertToGroupNode(q);
        NodeList rs = new NodeList(r);
        rs.add(s);
        gm.setParentNode(rs, q);
        JTree j = new JTree(tree(null));
        j.expandRow(2);
        g.removeNode(q);
        assertEquals(List.of(g, p, r, s), rows(j));
    }

    /** Moving nodes into a folder removes them at their old places, each after the earlier removals. */
    @Test
    void moveIntoFolder() {
        GroupTree t = tree(null);
        Node folder = g.createNode(), a = g.createNode(), b = g.createNode();
        Graph inner = gm.createInnerGraph(folder);
        assertEquals(b, t.getChild(t.getRoot(), 2));
        log();
        NodeList ab = new NodeList(a);
        ab.add(b);
        g.moveSubgraph(ab, inner);
        assertEquals("removed 1 [1], removed 1 [1], inserted 2 [0], inserted 2 [1]", log());
        assertEquals(a, t.getChild(folder, 0));
        assertEquals(false, t.isLeaf(folder));
    }

    /** Sorted: a changed node is removed at its old index and inserted at its new one. */
    @Test
    void sortedChange() {
        Map<Object, String> name = new HashMap<>();
        GroupTree t = tree(Comparator.comparing(n -> name.getOrDefault(n, "")));
        Node a = g.createNode(), b = g.createNode();
        name.put(a, "a");
        name.put(b, "b");
        assertEquals(a, t.getChild(t.getRoot(), 0));
        log();
        name.put(a, "c");
        gm.fireHierarchyEvent(new HierarchyEvent(gm, HierarchyEvent.TYPE_NODE_CHANGED, g, a));
        assertEquals("removed 1 [0], inserted 1 [1]", log());
        assertEquals(b, t.getChild(t.getRoot(), 0));
    }

    static List<Object> expanded(JTree j) {
        for (int i = 0; i < j.getRowCount(); i++) j.expandRow(i);
        return rows(j);
    }

    /** A node in a group moved to another graph leaves the group's row, not the graph's. */
    @Test
    void moveOutOfGroupInJTree() {
        Node n0 = g.createNode(), n2 = g.createNode(), n3 = g.createNode();
        Graph inner = gm.createInnerGraph(n3);
        gm.convertToGroupNode(n2);
        gm.setParentNode(new NodeList(n0), n2);
        JTree j = new JTree(tree(null));
        expanded(j);
        g.moveSubgraph(new NodeList(n0), inner);
        assertEquals(List.of(g, n2, n3, n0), expanded(j));
    }

    /** Sorted, nodes moved together are inserted each at its place among the rows shown. */
    @Test
    void sortedMoveInJTree() {
        Map<Object, String> name = new HashMap<>();
        Node n0 = g.createNode(), n1 = g.createNode(), n4 = g.createNode();
        Graph inner = gm.createInnerGraph(n4);
        Node n7 = inner.createNode();
        name.putAll(Map.of(n0, "n0", n1, "n1", n4, "n4", n7, "n7"));
        JTree j = new JTree(tree(Comparator.comparing(name::get)));
        expanded(j);
        NodeList moved = new NodeList(n1);
        moved.add(n0);
        g.moveSubgraph(moved, inner);
        assertEquals(List.of(g, n4, n0, n1, n7), expanded(j));
    }

    /** A batch's structure change reaches the JTree after the model reads the new children. */
    @Test
    void batchStructureChangeInJTree() {
        Map<Object, String> name = new HashMap<>();
        Node n0 = g.createNode(), n1 = g.createNode();
        Graph inner = gm.createInnerGraph(n1);
        Node n7 = inner.createNode();
        name.putAll(Map.of(n0, "n0", n1, "n1", n7, "a"));
        JTree j = new JTree(tree(Comparator.comparing(name::get)));
        g.moveSubgraph(new NodeList(n0), inner);
        expanded(j);
        log();
        NodeList moved = new NodeList(n0);
        moved.add(n7);
        g.firePreEvent();
        inner.moveSubgraph(moved, g);
        g.firePostEvent();
        assertEquals("structure 1 []", log());
        assertEquals(List.of(g, n7, n0, n1), expanded(j));
    }
}
