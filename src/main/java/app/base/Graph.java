package app.base;

import app.graphml.ports.GraphView;

/**
 * A graph that is shown. Its manager is the view that shows it and refreshes what is drawn of it.
 */
public class Graph extends app.graph.Graph {

    public GraphView getManager() {
        return manager;
    }

    public void setManager(GraphView manager) {
        this.manager = manager;
    }

    //================================== INSTANCE VARS =====================================

    private GraphView manager;
}
