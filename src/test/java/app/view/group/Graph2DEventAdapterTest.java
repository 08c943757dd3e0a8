/*
 * Checks that node edits on a Graph2D reach a GroupManager's hierarchy listeners as NODE_CHANGED
 * events carrying the graph and the node. Label text edits, a realizer of a new class and proxy
 * wrapping each fire one. Edits in an inner graph report that inner graph.
 */
package app.view.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import a.graph.Node;
import app.graphml.ports.GenericNodeRealizer;
import app.graphml.ports.Graph2D;
import app.graphml.ports.NodeLabel;
import app.graphml.ports.ProxyNodeRealizer;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class Graph2DEventAdapterTest {

    /** A label text change, a new realizer, a proxy or another type give NODE_CHANGED; the same type gives nothing. */
    @Test
    void realizerAndLabelChanges() {
        Graph2D g = new Graph2D();
        GroupManager gm = new GroupManager(g);
        List<HierarchyEvent> events = new ArrayList<>();
        Node n = g.createNode();
        gm.addHierarchyListener(events::add);
        new NodeLabel(n).setText("x");
        assertEquals(HierarchyEvent.TYPE_NODE_CHANGED, events.get(0).getType());
        assertSame(g, events.get(0).getGraph());
        assertSame(n, events.get(0).getValue());
        g.setRealizer(n, new GenericNodeRealizer());
        // A second GenericNodeRealizer replaces one of the same class, so it adds nothing and the
        // count stays at two: the label edit and the first swap.
        g.setRealizer(n, new GenericNodeRealizer());
        assertEquals(2, events.size());
        g.setRealizer(n, new ProxyNodeRealizer(g.getRealizer(n)));
        g.setRealizer(n, new ProxyNodeRealizer(g.getRealizer(n)));
        g.setRealizer(n, new GroupNodeRealizer());
        // Each proxy wrap, including a proxy of a proxy, and then the group realizer add one event
        // each: 2 + 3 = 5.
        assertEquals(5, events.size());
        Graph2D other = new Graph2D();
        other.addGraph2DListener(new Graph2DEventAdapter());
        // This graph has no GroupManager, so its adapter adds nothing to this manager's list, even
        // for a null realizer.
        other.setRealizer(other.createNode(), null);
        assertEquals(5, events.size());
        ((GenericNodeRealizer) g.getRealizer(n)).getLabel().setText("y");
        assertSame(n, events.get(5).getValue());
        Graph2D inner = (Graph2D) gm.createInnerGraph(n);
        GenericNodeRealizer r = new GenericNodeRealizer();
        inner.setRealizer(inner.createNode(), r);
        events.clear();
        r.getLabel().setText("z");
        // The list was cleared, so index 0 is this edit's event, and it names the inner graph, not
        // g.
        assertSame(inner, events.get(0).getGraph());
    }
}
