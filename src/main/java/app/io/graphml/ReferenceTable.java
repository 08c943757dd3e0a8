package app.io.graphml;

import app.graph.GraphNode;
import app.io.graphml.input.GraphMLParseContext;
import app.io.graphml.input.ReferenceResolver;
import app.io.graphml.output.GraphMLWriteContext;
import app.io.graphml.output.IdProvider;
import java.util.HashMap;
import java.util.Map;

/**
 * Gives referenced objects ids when they are written and resolves those ids
 * back to the objects when they are read.
 */
public class ReferenceTable implements IdProvider, ReferenceResolver {

    public String getId(ReferencedObject object, GraphNode node, GraphMLWriteContext context) {
        String id = (String) ids.get(object);
        if (id == null) {
            id = "r" + ids.size();
            ids.put(object, id);
            objects.put(id, object);
        }
        return id;
    }

    public ReferencedObject resolve(GraphMLParseContext context, String nodeId, String refId) {
        return (ReferencedObject) objects.get(refId);
    }

    //================================== INSTANCE VARS =====================================

    private final Map ids = new HashMap();
    private final Map objects = new HashMap();
}
