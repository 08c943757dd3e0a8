package app.io.graphml.input;

import app.io.graphml.ReferencedObject;

/**
 * Finds the object that an id written in a node's data stands for.
 */
public interface ReferenceResolver {

    ReferencedObject resolve(GraphMLParseContext context, String nodeId, String refId);
}
