package app.io.graphml.output;

import app.graph.GraphNode;
import app.io.graphml.ReferenceTable;
import app.io.graphml.input.GraphMLReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes GraphML: one node element per written node, with one data element per
 * item, which the first handler that marks it handled writes.
 */
public class GraphMLWriter implements GraphMLWriteContext {

    /** Property under which the realizer of the node being written is served. */
    public static final String CURRENT_NODE_REALIZER = "y.io.graphml.output.SerializationProperties.CURRENT_NODE_REALIZER";

    public GraphMLWriter() {
        writer.writeStartElement("graphml", GraphMLReader.GRAPHML_NS);
        writer.writeStartElement("graph", GraphMLReader.GRAPHML_NS);
        services.put(IdProvider.class, new ReferenceTable());
    }

    public void addSerializationHandler(SerializationHandler handler) {
        handlers.add(handler);
    }

    /**
     * Serves the object to handlers that look up the type, e.g. an IdProvider
     * (by default a table of its own).
     */
    public void setLookup(Class type, Object service) {
        services.put(type, service);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public Object getCurrentObject() {
        return current;
    }

    public Object lookup(Class type) {
        return services.get(type);
    }

    public void writeNode(String id, GraphNode node, Object realizer, Object[] items) throws SerializationException {
        current = node;
        properties.put(CURRENT_NODE_REALIZER, realizer);
        writer.writeStartElement("node", GraphMLReader.GRAPHML_NS);
        writer.writeAttribute("id", id);
        for (int i = 0; i < items.length; i++) {
            writer.writeStartElement("data", GraphMLReader.GRAPHML_NS);
            SerializationEvent event = new SerializationEvent(this, writer, items[i]);
            for (int j = 0; j < handlers.size() && !event.isHandled(); j++) {
                ((SerializationHandler) handlers.get(j)).serialize(event);
            }
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }

    /**
     * Closes the document and returns its text.
     */
    public String finish() {
        writer.writeEndElement();
        writer.writeEndElement();
        return writer.toString();
    }

    //================================== INSTANCE VARS =====================================

    private final XmlWriter writer = new XmlWriter();
    private final List handlers = new ArrayList();
    private final Map services = new HashMap();
    private final Map properties = new HashMap();
    private Object current;
}
