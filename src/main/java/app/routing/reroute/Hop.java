/*
 * Pairs an edge with one segment of its path; the router makes one per pair of consecutive points
 * and compares hops pairwise through the static getters.
 */
package app.routing.reroute;

import app.graph.Edge;
import geometry.Intersector;

/**
 * One segment of an edge's route.
 */
class Hop {

    Hop(Edge edge, Intersector segment) {
        this.edge = edge;
        this.segment = segment;
    }

    static Intersector getSegment(Hop hop) {
        return hop.segment;
    }

    static Edge getEdge(Hop hop) {
        return hop.edge;
    }

    //================================== INSTANCE VARS =====================================

    private final Edge edge;
    private final Intersector segment;
}
