/*
 * Checks SpacedLayout by building a graph of 50x50 nodes with the node helper, running doLayout,
 * and comparing node positions through assertAt and edge bends through bends. The options test
 * reuses one graph and one layout over three runs. Between runs it changes the settings and
 * frames, and it clears the edge's bends with an empty NodeList. flippedIsTranspose compares the
 * text dumps that transposed builds for the two coordinate orders.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import app.geometry.Point;
import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.PathNode;
import app.layout.force.ForceLayout;
import org.junit.jupiter.api.Test;

class SpacedLayoutTest {

    /**
     * JUnit 5 makes a new test instance for each test method, so every test starts from an empty
     * graph.
     */
    private final LayoutGraph graph = new LayoutGraph();

    private Node node(double x, double y) {
        Node n = graph.createNode();
        // Every helper node is 50 wide and 50 high, so a node at x 150 spans 150 to 200.
        graph.getNodeLayout(n).setFrame(x, y, 50, 50);
        return n;
    }

    private void assertAt(Node n, double x, double y) {
        assertEquals(new Point(x, y), graph.position(n));
    }

    private String bends(Edge e) {
        StringBuilder b = new StringBuilder();
        // Walks the PathNode chain from first through next until null and writes each bend as "
        // x,y". An edge without bends gives the empty string.
        for (PathNode c = graph.getPoints(e).first(); c != null; c = c.next()) {
            Point p = (Point) c.getValue();
            b.append(" ").append(p.x).append(",").append(p.y);
        }
        return b.toString();
    }

    @Test
    void settings() {
        SpacedLayout layout = new SpacedLayout();
        Exception e = assertThrows(IllegalArgumentException.class, () -> layout.setEdgeSpacing(-1));
        // The message prints the double, so -1 reads as -1.0.
        assertEquals("Negative edge spacing: -1.0", e.getMessage());
        assertThrows(IllegalArgumentException.class, () -> layout.setMargin(-1));
        assertThrows(IllegalArgumentException.class, () -> layout.setScale(0));
    }

    @Test
    void laneLayout() {
        Node n0 = node(0, 0);
        Node n1 = node(150, 0);
        Edge e = graph.createEdge(n0, n1);
        new SpacedLayout().doLayout(graph);
        assertAt(n0, 0, 0);
        // n1 drops below n0's 50-high frame to y 60. The bend heights 25 and 85 are the centre
        // heights of the two lanes, 0+25 and 60+25.
        assertAt(n1, 0, 60);
        // round the end of lane 0 (right edge 101 plus margin 10) into the mirrored lane 1
        assertEquals(" 111.0,25.0 111.0,85.0", bends(e));
    }

    @Test
    void wideGapMakesNoEmptyLane() {
        node(0, 0);
        Node n1 = node(300, 0);
        new SpacedLayout().doLayout(graph);
        // n1 lands at y 60 just as it does from x 150, so a wider gap adds no lane.
        assertAt(n1, 0, 60);
    }

    @Test
    void options() {
        Node n0 = node(0, 0);
        Node n1 = node(150, 0);
        Edge e = graph.createEdge(n0, n1);
        SpacedLayout layout = new SpacedLayout();
        layout.setHorizontal(false);
        layout.doLayout(graph);
        // lane 1 is shifted right by margin and its detour runs left of it
        assertAt(n1, 60, 70);
        // The detour leaves at the lane 0 centre height 25, drops to y 60, runs left to x 0 and
        // goes down to 95, which is n1's y 70 plus 25.
        assertEquals(" 111.0,25.0 111.0,60.0 0.0,60.0 0.0,95.0", bends(e));

        // Empty bends keep the previous run's route from feeding the next run.
        graph.setPoints(e, new NodeList());
        graph.getNodeLayout(n1).setFrame(0, 150, 50, 50);
        layout.setHorizontal(true);
        layout.setFlipped(true);
        layout.doLayout(graph);
        assertAt(n0, 0, 0);
        // When n1 is placed below n0 and flipped is set, n1 ends beside n0 at (60, 0), so x and y
        // trade roles.
        assertAt(n1, 60, 0);

        graph.setPoints(e, new NodeList());
        graph.getNodeLayout(n1).setFrame(120, 0, 50, 50);
        Node n2 = node(240, 0);
        // The edge now runs n0 to n2, and n1 is left unconnected.
        graph.changeEdge(e, n0, n2);
        layout.setFlipped(false);
        layout.setFitWidth(true);
        layout.setMaxWidth(100);
        layout.doLayout(graph);
        assertAt(n1, 41, 60);
        assertAt(n2, 50, 120);
    }

    @Test
    void leavesGraphAlone() {
        SpacedLayout layout = new SpacedLayout();
        // An empty graph must lay out without throwing. The three later nodes, whose x ranges
        // 0..50, 30..80 and 60..110 overlap, must stay where they are.
        layout.doLayout(graph);
        Node n0 = node(0, 0);
        Node n1 = node(30, 0);
        Node n2 = node(60, 10);
        layout.doLayout(graph);
        assertAt(n0, 0, 0);
        assertAt(n1, 30, 0);
        assertAt(n2, 60, 10);
    }

    @Test
    void delegate() {
        Node n0 = node(0, 0);
        Node n1 = node(0, 0);
        SpacedLayout layout = new SpacedLayout();
        layout.setDelegate(new ForceLayout());
        assertTrue(layout.canLayout(graph));
        layout.doLayout(graph);
        // the force layout parts the overlapping pair, which is then laid out in lanes
        assertNotEquals(graph.position(n0), graph.position(n1));
    }

    /** Flipped is exactly the transpose of the unflipped layout of the transposed graph. */
    @Test
    void flippedIsTranspose() {
        assertEquals(transposed(false), transposed(true));
    }

    /**
     * Lays out n0 (0,0,40,20), n1 (0,30.4,40,70) and n0->n1 bent at n1's corner with fitWidth and
     * maxWidth 100: flipped, or unflipped on the transposed graph; reads frames and bends back alike.
     */
    private static String transposed(boolean flipped) {
        LayoutGraph g = new LayoutGraph();
        // Flipped gives a 0 and b 1, so v is read as x,y pairs. Unflipped swaps them, and each
        // pair is read as y,x. The output is read back with the same indices, so both strings end
        // up in the flipped graph's coordinates.
        int a = flipped ? 0 : 1, b = 1 - a;
        double[] v = {0, 0, 40, 20, 0, 30.4, 40, 70};
        Node n0 = g.createNode(), n1 = g.createNode();
        g.getNodeLayout(n0).setFrame(v[a], v[b], v[2 + a], v[2 + b]);
        g.getNodeLayout(n1).setFrame(v[4 + a], v[4 + b], v[6 + a], v[6 + b]);
        Edge e = g.createEdge(n0, n1);
        NodeList bends = new NodeList();
        // The single bend sits at n1's corner (v[4], v[5]), in the same coordinate order as n1's
        // frame.
        bends.add(new Point(v[4 + a], v[4 + b]));
        g.setPoints(e, bends);
        SpacedLayout layout = new SpacedLayout();
        layout.setFlipped(flipped);
        layout.setFitWidth(true);
        layout.setMaxWidth(100);
        layout.doLayout(g);
        String s = "";
        for (PathNode c = g.getPathPoints(e).first(); c != null; c = c.next()) {
            double[] p = {((Point) c.getValue()).x, ((Point) c.getValue()).y};
            s += " " + p[a] + "," + p[b];
        }
        for (Node n : new Node[] {n0, n1}) {
            NodeLayout l = g.getNodeLayout(n);
            double[] r = {l.x, l.y, l.width, l.height};
            s += " [" + r[a] + "," + r[b] + "," + r[2 + a] + "," + r[2 + b] + "]";
        }
        return s;
    }
}
