package app.graph;

/**
 * Receives the events of the graphs it is added to.
 */
public interface GraphListener {

    void onGraphEvent(GraphEvent event);
}
