package app.routing.reroute;

import app.geometry.Point;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.NodeList;
import app.graph.PathNode;
import app.layout.LayoutGraph;
import geometry.Intersector;
import geometry.Visitor;
import java.util.ArrayList;

/**
 * Finds the edges of a routed graph that must be rerouted: an edge that
 * overlaps a parallel segment of another edge or crosses itself. Only
 * orthogonal edges count as routed, and fixed edges are never scheduled.
 */
public class EdgeRouter {

    static boolean DCHK = false;

    /**
     * Marks an edge whose route must stay as it is.
     */
    public void setFixed(Edge edge, boolean fixed) {
        this.fixed.setBool(edge, fixed);
    }

    /**
     * Scans every pair of segments of the graph's edge paths and returns the
     * edges scheduled for rerouting, in the order found. The crossings of each
     * edge can be read afterwards with getCrossings.
     */
    public EdgeList scan(LayoutGraph graph) {
        EdgeMap routed = new EdgeMap();
        EdgeList rerouteEdges = new EdgeList();
        ArrayList hops = new ArrayList();
        weights = new EdgeMap();
        for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
            Edge edge = it.edge();
            boolean orthogonal = true;
            Point last = null;
            NodeList path = graph.getPathPoints(edge);
            for (PathNode p = path.first(); p != null; p = p.next()) {
                Point point = (Point) p.getValue();
                if (last != null) {
                    Intersector segment = new Intersector(last, point);
                    orthogonal &= isVertical(segment) || isHorizontal(segment);
                    hops.add(new Hop(edge, segment));
                }
                last = point;
            }
            routed.setBool(edge, orthogonal);
            weights.set(edge, new WeightAccumulator());
        }
        Visitor collector = new RerouteCollector(this, graph, routed, new EdgeMap(), rerouteEdges, weights);
        for (int i = 0; i < hops.size(); i++) {
            for (int j = i + 1; j < hops.size(); j++) {
                Hop a = (Hop) hops.get(i);
                Hop b = (Hop) hops.get(j);
                // Consecutive hops of one edge always meet at their bend.
                if (j > i + 1 || Hop.getEdge(a) != Hop.getEdge(b)) {
                    collector.visit(a, b);
                }
            }
        }
        return rerouteEdges;
    }

    /**
     * Returns the number of crossings found for the edge by the last scan.
     */
    public int getCrossings(Edge edge) {
        return ((WeightAccumulator) weights.get(edge)).weight;
    }

    static boolean isVertical(Intersector segment) {
        return segment.getStart().x == segment.getEnd().x;
    }

    static boolean isHorizontal(Intersector segment) {
        return segment.getStart().y == segment.getEnd().y;
    }

    /**
     * Two edges that leave or enter the same node may share a track.
     */
    static boolean isAllowedOverlap(EdgeRouter router, Hop a, Hop b, LayoutGraph graph) {
        Edge e1 = Hop.getEdge(a);
        Edge e2 = Hop.getEdge(b);
        return e1 != e2 && (e1.getSource() == e2.getSource() || e1.getTarget() == e2.getTarget());
    }

    static boolean isFixed(EdgeRouter router, Edge edge) {
        return router.fixed.getBool(edge);
    }

    //================================== INSTANCE VARS =====================================

    private final EdgeMap fixed = new EdgeMap();
    private EdgeMap weights;
}
