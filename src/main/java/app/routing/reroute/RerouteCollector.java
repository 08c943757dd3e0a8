package app.routing.reroute;

import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.layout.LayoutGraph;
import geometry.Box;
import geometry.Intersector;
import geometry.Visitor;

/**
 * A Visitor that looks for intersections and implicit intersections
 * (segments whose bounds touch within a tiny tolerance)
 * that involve one or more eligible routes.
 */

class RerouteCollector implements Visitor {

    RerouteCollector(
            EdgeRouter   rerouter,
            LayoutGraph  graph,
            EdgeMap      edge2IsRouted,
            EdgeMap      edge2Reroute,
            EdgeList     rerouteEdges,
            EdgeMap      edge2RerouteWeight) {

        this.rerouter           = rerouter;
        this.graph              = graph;
        this.edge2IsRouted      = edge2IsRouted;
        this.edge2Reroute       = edge2Reroute;
        this.rerouteEdges       = rerouteEdges;
        this.edge2RerouteWeight = edge2RerouteWeight;
    }

    @SuppressWarnings("unchecked")
    public void visit(Object a, Object b) {
        boolean DCHK = EdgeRouter.DCHK;

        Hop hopA = (Hop) a;
        Hop hopB = (Hop) b;
        Box env;

    //---- If the hops are both vertical or both horizontal and overlap ----
    //---- then check to see if one should be scheduled for  ----
    //---- reroute. ----

        if ((EdgeRouter.isVertical(Hop.getSegment(hopA)) && EdgeRouter.isVertical(Hop.getSegment(hopB)))
                || (EdgeRouter.isHorizontal(Hop.getSegment(hopA)) && EdgeRouter.isHorizontal(Hop.getSegment(hopB)))) {
            env = Hop.getSegment(hopA).getBounds();
            // Widen A's bounds by 1e-06 on each side (2e-06 in width and height) so a segment that
            // merely touches B still counts as overlapping.
            env = new Box(env.getX() - 1e-06, env.getY() - 1e-06,
                               env.getWidth() + 2e-06,
                               env.getHeight() + 2e-06);
            if (Hop.getSegment(hopB).intersects(env)
                    && !EdgeRouter.isAllowedOverlap(rerouter, hopA, hopB, graph)) {
                boolean checkHopB = true;
                // Only routed, non-fixed edges may be scheduled. The edge2Reroute flag keeps an
                // edge from being added to rerouteEdges twice.
                if (edge2IsRouted.getBool(Hop.getEdge(hopA)) && !EdgeRouter.isFixed(rerouter, Hop.getEdge(hopA))) {
                    if (edge2Reroute.getBool(Hop.getEdge(hopA)) || edge2Reroute.getBool(Hop.getEdge(hopB))) {
                        checkHopB = false; // already scheduled to reroute hopA or hopB
                    }
                    else {

                    //---- Must reroute hopA, to get it off hopB ----

                        rerouteEdges.add(Hop.getEdge(hopA));
                        edge2Reroute.setBool(Hop.getEdge(hopA), true);
                        checkHopB = DCHK;
                    }
                }
                // hopB is scheduled only if neither edge is flagged yet, which also rules it out
                // right after hopA was scheduled.
                if (checkHopB &&
                         edge2IsRouted.getBool(Hop.getEdge(hopB)) && !EdgeRouter.isFixed(rerouter, Hop.getEdge(hopB)) &&
                         !edge2Reroute.getBool(Hop.getEdge(hopA)) && !edge2Reroute.getBool(Hop.getEdge(hopB))) {

                //---- Must reroute hopB, to get it off hopA ----

                    rerouteEdges.add(Hop.getEdge(hopB));
                    edge2Reroute.setBool(Hop.getEdge(hopB), true);
                }
            }
        }

    //---- Boost the intersection count for either or both hops ----

        if (Intersector.intersection(Hop.getSegment(hopA), Hop.getSegment(hopB)) != null) {
            // A crossing between two segments of the same edge counts once for that edge and
            // reroutes that edge if it is eligible.
            if (Hop.getEdge(hopA) == Hop.getEdge(hopB)) {

            //---- Doubling back to cross the same edge twice --- bump count once ----

                WeightAccumulator.increment(
                            (WeightAccumulator) edge2RerouteWeight.get(Hop.getEdge(hopA)));
                if (!edge2IsRouted.getBool(Hop.getEdge(hopA)) || EdgeRouter.isFixed(rerouter, Hop.getEdge(hopA))
                    || edge2Reroute.getBool(Hop.getEdge(hopA))) {
                    return; // not eligible or already scheduled
                }

            //---- Must reroute the self-crossing edge ----

                rerouteEdges.add(Hop.getEdge(hopA));
                edge2Reroute.setBool(Hop.getEdge(hopA), true);
                if (!DCHK) {
                    return;
                }
            }

        //---- Edges are different --- bump both counts ----

            WeightAccumulator.increment(
                        (WeightAccumulator) edge2RerouteWeight.get(Hop.getEdge(hopA)));
            WeightAccumulator.increment(
                        (WeightAccumulator) edge2RerouteWeight.get(Hop.getEdge(hopB)));
        }
    }

    //================================== INSTANCE VARS =====================================

    private final EdgeRouter  rerouter;
    private final LayoutGraph graph;
    private final EdgeMap     edge2IsRouted;
    private final EdgeMap     edge2Reroute;
    private final EdgeList    rerouteEdges;
    private final EdgeMap     edge2RerouteWeight;
}
