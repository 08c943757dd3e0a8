package app.graph;

/**
 * An edge as the graph views see it; every Edge is one.
 */
public interface GraphEdge {

    GraphNode getSource();

    GraphNode getTarget();

    boolean isForced();

    boolean isFlagged();
}
