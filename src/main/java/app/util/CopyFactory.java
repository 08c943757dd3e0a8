package app.util;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import java.util.Map;

/**
 * Creates the parts of a graph copy: the graph, its nodes and edges, and the
 * copied attributes.
 */
public interface CopyFactory {

    Node createNode(Graph targetGraph, Node sourceNode);

    Edge createEdge(Graph graph, Node source, Node target, Edge sourceEdge);

    /**
     * Returns the graph to copy into.
     */
    Graph getGraph();

    /**
     * Copies the attributes of the graph itself.
     */
    void copyAttributes(Graph original, Graph copy);

    /**
     * Copies node and edge attributes; the maps take each original node and
     * edge to its copy.
     */
    void copyMappedAttributes(Graph original, Graph copy, Map sourceNodeMap, Map sourceEdgeMap);
}
