package app.view.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import a.graph.Graph;
import a.graph.Node;
import a.graph.NodeList;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class GroupManagerTest {
    final Graph g = new Graph();
    final GroupManager gm = new GroupManager(g);
    final List<HierarchyEvent> events = new ArrayList<>();

    GroupManagerTest() {
        gm.addHierarchyListener(events::add);
    }

    String types() {
        StringBuilder s = new StringBuilder();
        for (HierarchyEvent e : events) s.append(e.getType()).append(' ');
        events.clear();
        return s.toString().trim();
    }

    /** A new node gets a folder under the graph's folder, linked from it, and is announced; removing it drops the folder. */
    @Test
    void folderTree() {
        Node n = g.createNode();
        assertEquals(HierarchyEvent.TYPE_NODE_ADDED, events.get(0).getType());
        assertSame(g, events.get(0).getGraph());
        assertSame(n, events.get(0).getValue());
        Node f = GroupManager.getFolder(gm, n);
        assertSame(n, GroupManager.getFolderNodeMap(gm).get(f));
        assertSame(GroupManager.getFolder(gm, null), f.firstInEdge().getSource());
        assertNull(gm.getParentNode(n));
        g.removeNode(n);
        assertEquals("0 1", types());
        assertNull(GroupManager.getNodeFolderMap(gm).get(n));
        assertEquals(1, GroupManager.getFolderTree(gm).getNodeCount());
    }

    /** Removing a group first moves its children up, then makes it a normal node. */
    @Test
    void removeGroup() {
        Node grp = g.createNode(), c1 = g.createNode(), c2 = g.createNode();
        gm.convertToGroupNode(grp);
        NodeList cs = new NodeList(c1);
        cs.add(c2);
        gm.setParentNode(cs, grp);
        assertSame(grp, gm.getParentNode(c2));
        assertEquals(2, gm.getChildren(grp).size());
        assertEquals(grp, gm.getPath(c1)[1]);
        types();
        g.removeNode(grp);
        assertEquals("8 8 1", types());
        assertNull(gm.getParentNode(c1));
        assertEquals(false, gm.isGroupNode(grp));
        assertEquals(2, gm.getChildren(null).size());
    }

    /** Event 11: a group and its child moved into a folder go under it, the child staying in the group; and back up. */
    @Test
    void moveNodes() {
        Node folder = g.createNode(), a = g.createNode(), b = g.createNode();
        Graph inner = gm.createInnerGraph(folder);
        gm.convertToGroupNode(a);
        gm.setParentNode(new NodeList(b), a);
        NodeList ab = new NodeList(a);
        ab.add(b);
        types();
        g.moveSubgraph(ab, inner);
        assertEquals(HierarchyEvent.TYPE_SUBTREE_ADDED, events.get(0).getType());
        assertSame(g, events.get(0).getGraph());
        assertSame(folder, gm.getParentNode(a));
        assertSame(a, gm.getParentNode(b));
        assertEquals(1, gm.getChildren(null).size());
        assertSame(folder, gm.getParentNode(inner.createNode()));
        types();
        inner.moveSubgraph(ab, g);
        assertSame(inner, events.get(0).getGraph());
        assertNull(gm.getParentNode(a));
        assertSame(a, gm.getParentNode(b));
    }

    /** Events 12 and 13 become the paired batch events. */
    @Test
    void batch() {
        g.firePreEvent();
        g.firePostEvent();
        assertEquals("10 11", types());
    }
}
