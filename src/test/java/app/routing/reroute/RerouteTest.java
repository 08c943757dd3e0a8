/*
 * Checks EdgeRouter.scan, which returns the edges it schedules and counts crossings for each edge.
 * It also checks the AdaptiveDeadline tick sequence, RoutingPlan building from legs, RingNeighbors
 * index mapping and SegmentSorter order. The edge and node helpers make zero-size nodes, so each
 * edge's ends sit exactly on the given points.
 */
package app.routing.reroute;

import static org.junit.jupiter.api.Assertions.*;

import app.geometry.Point;
import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeList;
import app.layout.LayoutGraph;
import app.layout.Mode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class RerouteTest {

    /**
     * JUnit makes a new instance for each test, so every test scans its own fresh graph.
     */
    private final LayoutGraph graph = new LayoutGraph();

    /** An edge between two point-sized nodes at the given places, through the given bends. */
    private Edge edge(double x1, double y1, double x2, double y2, double... bends) {
        Edge e = graph.createEdge(node(x1, y1), node(x2, y2));
        NodeList points = new NodeList();
        // Bends are read as x,y pairs. An odd count would make bends[i + 1] run past the end of
        // the array.
        for (int i = 0; i < bends.length; i += 2) {
            points.add(new Point(bends[i], bends[i + 1]));
        }
        graph.setPoints(e, points);
        return e;
    }

    private Node node(double x, double y) {
        Node n = graph.createNode();
        graph.getNodeLayout(n).setFrame(x, y, 0, 0);
        return n;
    }

    @Test
    void rerouteScan() {
        Edge e1 = edge(0, 0, 0, 10);
        Edge e2 = edge(0, 5, 0, 15);
        Edge e3 = edge(-5, 12, 5, 12);
        EdgeRouter router = new EdgeRouter();
        EdgeList scheduled = router.scan(graph);
        // e1 and e2 overlap on y 5 to 10, and only e1 of that pair is scheduled. e3 meets e2 at
        // (0, 12), past e1's end at y 10.
        assertEquals(1, scheduled.size());
        assertSame(e1, scheduled.firstValue());
        // e2 overlaps e1 and crosses e3; e1 meets neither e3
        assertEquals(1, router.getCrossings(e1));
        assertEquals(2, router.getCrossings(e2));
        assertEquals(1, router.getCrossings(e3));
    }

    @Test
    void fixedAndUnroutedEdgesStay() {
        Edge e1 = edge(0, 0, 0, 10);
        Edge e2 = edge(0, 10, 0, 20);
        edge(20, 0, 30, 10);
        edge(20, 10, 30, 0);
        EdgeRouter router = new EdgeRouter();
        // With e1 fixed, the pair that touches at (0, 10) can only schedule e2. The two diagonals
        // cross at (25, 5).
        router.setFixed(e1, true);
        EdgeList scheduled = router.scan(graph);
        // the touching pair schedules e2; the crossing diagonals are not routed
        assertEquals(1, scheduled.size());
        assertSame(e2, scheduled.firstValue());
    }

    @Test
    void diagonalIsNotParallel() {
        // the unrouted diagonal's bounds hold the vertical edge, which it does not cross
        Edge diagonal = edge(-5, 16, 5, 8);
        Edge vertical = edge(0, 0, 0, 10);
        EdgeRouter router = new EdgeRouter();
        // The diagonal reaches x 0 at y 12, above the vertical edge's end at y 10, so the two
        // edges never meet.
        assertEquals(0, router.scan(graph).size());
        assertEquals(0, router.getCrossings(vertical));
        assertEquals(0, router.getCrossings(diagonal));
    }

    @Test
    void sharedNodeAndSelfCrossing() {
        // The path runs (0,0), (10,0), (10,10), (5,10) and up to (5,-5). Its last hop crosses its
        // first at (5, 0), which gives the single self-crossing.
        Edge loop = edge(0, 0, 5, -5, 10, 0, 10, 10, 5, 10);
        // two edges leaving one node may share its track
        Node s = node(40, 0);
        Edge a = graph.createEdge(s, node(40, 10));
        graph.createEdge(s, node(40, 20));
        EdgeRouter router = new EdgeRouter();
        EdgeList scheduled = router.scan(graph);
        assertEquals(1, scheduled.size());
        assertSame(loop, scheduled.firstValue());
        assertEquals(1, router.getCrossings(loop));
        // Edge a overlaps its sibling from (40,0) on y 0 to 10 and counts one crossing, yet only
        // the loop is scheduled.
        assertEquals(1, router.getCrossings(a));
    }

    @Test
    void zeroLengthHopsApart() {
        // two self-loops without bends at different places share no point
        Node a = node(0, 0), b = node(50, 50);
        Edge loopA = graph.createEdge(a, a), loopB = graph.createEdge(b, b);
        EdgeRouter router = new EdgeRouter();
        assertEquals(0, router.scan(graph).size());
        assertEquals(0, router.getCrossings(loopA));
        assertEquals(0, router.getCrossings(loopB));
        graph.removeNode(a);
        graph.removeNode(b);
        // nor do the zero-length first and last hops of an edge with bends at its ends
        Edge e = edge(0, 0, 10, 0, 0, 0, 10, 0);
        assertEquals(0, router.scan(graph).size());
        assertEquals(0, router.getCrossings(e));
    }

    @Test
    void adaptiveDeadline() {
        long now = System.currentTimeMillis();
        // With both arguments equal, the first 49 ticks are false, the 50th is true, and another
        // true follows within 500 ticks.
        AdaptiveDeadline timer = new AdaptiveDeadline(now, now);
        for (int i = 1; i < 50; i++) {
            assertFalse(timer.tick());
        }
        assertTrue(timer.tick());
        int steps = 0;
        while (!timer.tick()) {
            steps++;
        }
        assertTrue(steps < 500);
        // With the second argument 100000 later, all of the first 50 ticks stay false.
        AdaptiveDeadline later = new AdaptiveDeadline(now, now + 100000);
        for (int i = 1; i <= 50; i++) {
            assertFalse(later.tick());
        }
    }

    @Test
    void routingPlan() {
        Graph g = new Graph();
        Turn t0 = new Turn("T0", null, null);
        Turn t1 = new Turn("T1", null, null);
        Turn t2 = new Turn("T2", new Cost("a", 1, 1), new Cost("c", 4, 2));
        List legs = Arrays.asList(
                new Leg("L0", t0, Mode.STRAIGHT, new Extent(0, 5, 0)),
                new Leg("L1", t0, Mode.STRAIGHT, new Extent(5, 5, 0)),
                new Leg("L2", t1, Mode.STRAIGHT, new Extent(10, 10, 3)),
                new Leg("L3", t2, Mode.LEFT, new Extent(20, 7, 4)));
        // The four legs make only two plan nodes. L0 and L1, both on t0, do not appear, so the
        // plan starts at t1, and only the change to LEFT on L3 marks a mode change.
        RoutingPlan plan = new RoutingPlan(g, legs);
        assertEquals(2, plan.size());
        assertSame(t1, plan.getNode(0).getTurn());
        assertFalse(plan.getNode(0).isModeChanged());
        assertTrue(plan.getNode(1).isModeChanged());
        assertEquals(19, plan.getNode(1).getPathCost(), 1e-9);
        assertTrue(plan.toString().endsWith(": " + " << T1 [L2 10.0] (cost 10) << T2 [L3 8.0] (cost 19)"));
        // A plan rebuilt from the first plan's nodes with total 19 finds the same node objects and
        // reports that total.
        RoutingPlan copy = new RoutingPlan(g, plan.getNodes(), 19);
        assertEquals(1, copy.indexOf(plan.getNode(1)));
        assertEquals(19, copy.getTotalCost());
        // a sideways first leg is costed by its cross length
        RoutingPlan side = new RoutingPlan(g, Arrays.asList(new Leg("A", t1, Mode.RIGHT, new Extent(1, 10, 3))));
        assertEquals(6, side.getNode(0).getPathCost(), 1e-9);
    }

    @Test
    void ringNeighbors() {
        Network network = new Network(Arrays.asList(new Object[8]));
        RingNeighbors forward = new RingNeighbors(network, 5, 2);
        RingNeighbors backward = new RingNeighbors(network, 2, 5);
        // Over eight slots, forward maps 2 to 5 and each of 3, 4 and 5 to the one before it, and
        // leaves all other slots unchanged. Backward's next must equal forward's prev.
        int[] next = new int[8], prev = new int[8], next2 = new int[8];
        for (int i = 0; i < 8; i++) {
            next[i] = forward.nextNode(i);
            prev[i] = forward.prevNode(i);
            next2[i] = backward.nextNode(i);
        }
        assertArrayEquals(new int[] {0, 1, 5, 2, 3, 4, 6, 7}, next);
        assertArrayEquals(new int[] {0, 1, 3, 4, 5, 2, 6, 7}, prev);
        assertArrayEquals(prev, next2);
    }

    @Test
    void segmentOrder() {
        Segment inner = new Segment(4, 2);
        Segment middle = new Segment(1, 5);
        Segment outer = new Segment(0, 10);
        List segments = new ArrayList(Arrays.asList(inner, middle, outer));
        new SegmentSorter().sort(segments);
        // The inputs go in as inner, middle, outer and must come out as outer, middle, inner.
        assertEquals(Arrays.asList(outer, middle, inner), segments);
    }
}
