package app.graph;

/**
 * A node as the layouts see it; every Node is one.
 */
public interface Vertex {

    int index();

    Graph getGraph();

    Edge firstInEdge();

    Edge firstOutEdge();
}
