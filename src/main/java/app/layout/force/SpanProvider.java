package app.layout.force;

import app.graph.Node;

/**
 * The span a node takes along an axis and the index of that span.
 */
interface SpanProvider {

    int getSpanIndex(Node node);

    double getStart(Node node);

    double getEnd(Node node);
}
