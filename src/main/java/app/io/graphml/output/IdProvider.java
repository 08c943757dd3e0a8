package app.io.graphml.output;

import app.graph.GraphNode;
import app.io.graphml.ReferencedObject;

/**
 * Gives the id under which an object of a node is referred to.
 */
public interface IdProvider {

    String getId(ReferencedObject object, GraphNode node, GraphMLWriteContext context);
}
