/*
 * Builds small graphs whose nodes get 50 by 50 boxes from the node helper, then runs each feature
 * in turn and prints one line per step: a spaced layout, a force layout, an edge-reroute scan, the
 * orthogonal layout driven through a layout holder, a GraphML write and read-back, a group node,
 * and the toolbar of a dialog. Positions are read back through the where helper after each layout.
 * The dialog step runs last and disposes its window.
 */
package example;

import app.graph.Edge;
import app.graph.Node;
import app.graphml.ports.GenericNodeRealizer;
import app.graphml.ports.LayoutHolder;
import app.graphml.ports.NodeDataKey;
import app.graphml.ports.PortLabelModel;
import app.graphml.ports.PortLabelModelSerializer;
import app.graphml.ports.PortParameter;
import app.graphml.ports.ShapeBase;
import app.io.graphml.ReferenceTable;
import app.io.graphml.input.GraphMLReader;
import app.io.graphml.input.ReferenceResolver;
import app.io.graphml.output.GraphMLWriter;
import app.io.graphml.output.IdProvider;
import app.layout.LayoutGraph;
import app.layout.NodeLayout;
import app.layout.SpacedLayout;
import app.layout.force.ForceLayout;
import app.routing.reroute.EdgeRouter;
import app.view.group.GroupManager;
import com.intellij.webcore.libraries.ui.EditLibraryDialog;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;

/**
 * Runs the library's main entry points on small graphs and prints their results.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // SpacedLayout stacks a wide row of nodes into lanes
        LayoutGraph wide = new LayoutGraph();
        // The boxes span x 0 to 50 and x 150 to 200, leaving a 100 gap on one row.
        Node a = node(wide, 0, 0), b = node(wide, 150, 0);
        wide.createEdge(a, b);
        new SpacedLayout().doLayout(wide);
        System.out.println("SpacedLayout: second node at " + where(wide, b));

        // ForceLayout pulls connected nodes together and pushes the others apart
        LayoutGraph force = new LayoutGraph();
        // f0 (0,0 to 50,50) and f2 (10,10 to 60,60) overlap, and f2 has no edge, so it can only be
        // pushed away.
        Node f0 = node(force, 0, 0), f1 = node(force, 200, 0), f2 = node(force, 10, 10);
        force.createEdge(f0, f1);
        new ForceLayout().doLayout(force);
        System.out.println("ForceLayout: " + where(force, f0) + " " + where(force, f1) + " " + where(force, f2));

        // the reroute scan schedules one of two edges that run along one vertical line
        LayoutGraph routed = new LayoutGraph();
        // The box centres sit at x 25 for r0 and r1 and at x 125 for r2 and r3.
        Node r0 = node(routed, 0, 0), r1 = node(routed, 0, 200), r2 = node(routed, 100, 0), r3 = node(routed, 100, 200);
        routed.createEdge(r0, r1);
        Edge bent = routed.createEdge(r2, r3);
        // A node list here holds the bend points of the bent edge in order.
        app.graph.NodeList bends = new app.graph.NodeList();
        // The middle bends at x 25 put the detour onto the centre column of r0 and r1; the outer
        // bends at x 125 return it to its own column.
        bends.add(new app.geometry.Point(125, 60));
        bends.add(new app.geometry.Point(25, 60));
        bends.add(new app.geometry.Point(25, 160));
        bends.add(new app.geometry.Point(125, 160));
        routed.setPoints(bent, bends);
        EdgeRouter router = new EdgeRouter();
        System.out.println("EdgeRouter: " + router.scan(routed).size() + " edge(s) to reroute, "
            + router.getCrossings(bent) + " crossing(s) on the bent edge");

        // LayoutHolder runs the orthogonal layouter on its session graph
        Holder holder = new Holder();
        // h1 has no edge, and its y of 3 sits just off the row of h0.
        Node h0 = node(holder.session, 0, 0), h1 = node(holder.session, 100, 3), h2 = node(holder.session, 20, 90);
        holder.session.createEdge(h0, h2);
        holder.execute();
        System.out.println("OrthogonalLayouter: " + where(holder.session, h0) + " " + where(holder.session, h1)
            + " " + where(holder.session, h2));

        // a port label model and its parameter written as GraphML and read back
        GenericNodeRealizer realizer = new GenericNodeRealizer();
        // The key and the parameter written below both carry the string "owner".
        realizer.setUserData(new NodeDataKey(realizer), "owner");
        // One table serves as the writer's IdProvider and the reader's ReferenceResolver, so both
        // sides look ids up in the same place.
        ReferenceTable ids = new ReferenceTable();
        GraphMLWriter writer = new GraphMLWriter();
        writer.addSerializationHandler(new PortLabelModelSerializer());
        writer.setLookup(IdProvider.class, ids);
        writer.writeNode("n0", new app.graph.Graph().createNode(), realizer,
            new Object[] {new PortLabelModel(2.5, false), new PortParameter("owner", (byte) 3)});
        GraphMLReader reader = new GraphMLReader();
        reader.addDeserializationHandler(new PortLabelModelSerializer());
        reader.setLookup(ReferenceResolver.class, ids);
        // finish is called only after writeNode, and its string is what the reader parses.
        String xml = writer.finish();
        // The result is keyed by the node id "n0"; item 0 is cast to the model that was written
        // with offset 2.5.
        List read = (List) reader.read(new ByteArrayInputStream(xml.getBytes("UTF-8"))).get("n0");
        System.out.println("GraphML: " + xml.length() + " chars written, read back " + read.size()
            + " items, model offset " + ((PortLabelModel) read.get(0)).getOffset());

        // a group node through the group manager
        a.graph.Graph grouped = new a.graph.Graph();
        GroupManager groups = new GroupManager(grouped);
        List events = new ArrayList();
        // Each hierarchy event is appended to a raw list, so its size counts the events.
        groups.addHierarchyListener(events::add);
        // createNode needs no cast because the graph overrides it to return its own Node type.
        a.graph.Node group = grouped.createNode(), child = grouped.createNode();
        groups.convertToGroupNode(group);
        // The single-node list constructor wraps child alone.
        groups.setParentNode(new a.graph.NodeList(child), group);
        System.out.println("GroupManager: " + events.size() + " hierarchy events, child's parent is the group: "
            + (groups.getParentNode(child) == group) + ", group has " + groups.getChildren(group).size() + " child");

        // the host opens the library dialog and shows its toolbar
        EditLibraryDialog dialog = new EditLibraryDialog("Library", List.of("a.js", "b.js"), List::of);
        dialog.show();
        StringBuilder toolbar = new StringBuilder("Dialog toolbar:");
        // find must locate a toolbar, and every component on it must be a button, or the casts
        // fail.
        for (Component c : ((JToolBar) find(dialog.getWindow())).getComponents()) {
            toolbar.append(' ').append(((AbstractButton) c).getText());
        }
        System.out.println(toolbar);
        dialog.getWindow().dispose();
    }

    /**
     * Each to-internal and to-external mapping returns its argument, so the nodes made in main are
     * the same objects where reads after execute.
     */
    static class Holder extends LayoutHolder {
        /**
         * The field keeps one session; createSession makes a new one on every call, while
         * getSession always returns this one.
         */
        final ShapeBase session = createSession();

        public ShapeBase createSession() {
            return new ShapeBase();
        }

        public ShapeBase getSession() {
            return session;
        }

        protected void initialize() {
        }

        public Node toInternalNode(Node node) {
            return node;
        }

        public Node toExternalNode(Node node) {
            return node;
        }

        public Edge toInternalEdge(Edge edge) {
            return edge;
        }

        public Edge toExternalEdge(Edge edge) {
            return edge;
        }
    }

    /**
     * Sets the layout rectangle to the given x and y with a fixed 50 by 50 size.
     */
    static Node node(LayoutGraph graph, double x, double y) {
        Node node = graph.createNode();
        graph.getNodeLayout(node).setRect(x, y, 50, 50);
        return node;
    }

    /**
     * %.0f rounds to whole numbers: x 149.6 and y 0 print as (150,0).
     */
    static String where(LayoutGraph graph, Node node) {
        NodeLayout l = graph.getNodeLayout(node);
        return String.format("(%.0f,%.0f)", l.getX(), l.getY());
    }

    /**
     * Depth-first and in component order; a child is checked as a toolbar before it is searched,
     * and null comes back if no toolbar exists.
     */
    static Component find(java.awt.Container c) {
        for (Component child : c.getComponents()) {
            Component found = child instanceof JToolBar ? child
                : child instanceof java.awt.Container ? find((java.awt.Container) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
