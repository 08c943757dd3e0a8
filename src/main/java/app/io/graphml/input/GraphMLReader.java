package app.io.graphml.input;

import app.io.graphml.ReferenceTable;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads GraphML. Every element inside a node's data elements goes to the
 * handlers in turn until one sets a result; while a node is read, the
 * creation properties hold its id.
 */
public class GraphMLReader implements GraphMLParseContext {

    public static final String GRAPHML_NS = "http://graphml.graphdrawing.org/xmlns";
    /** Key of the current node id in the creation properties. */
    public static final String NODE_ID = "y.io.graphml.input.CreationPropertyKeys.NODE_ID";

    public GraphMLReader() {
        services.put(CreationProperties.class, properties);
        services.put(ReferenceResolver.class, new ReferenceTable());
    }

    public void addDeserializationHandler(DeserializationHandler handler) {
        handlers.add(handler);
    }

    /**
     * Serves the object to handlers that look up the type, e.g. a ReferenceResolver
     * (by default a table of its own).
     */
    public void setLookup(Class type, Object service) {
        services.put(type, service);
    }

    public Object lookup(Class type) {
        return services.get(type);
    }

    /**
     * Returns the objects read for each node id, in document order.
     */
    public Map read(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        NodeList nodes = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(GRAPHML_NS, "node");
        Map result = new LinkedHashMap();
        for (int i = 0; i < nodes.getLength(); i++) {
            Element node = (Element) nodes.item(i);
            properties.put(NODE_ID, node.getAttribute("id"));
            List values = new ArrayList();
            NodeList data = node.getElementsByTagNameNS(GRAPHML_NS, "data");
            for (int j = 0; j < data.getLength(); j++) {
                for (Node c = data.item(j).getFirstChild(); c != null; c = c.getNextSibling()) {
                    if (c.getNodeType() == Node.ELEMENT_NODE) {
                        values.add(parse(c));
                    }
                }
            }
            result.put(node.getAttribute("id"), values);
        }
        return result;
    }

    private Object parse(Node element) throws DeserializationException {
        DeserializationEvent event = new DeserializationEvent(this, element);
        for (int i = 0; i < handlers.size() && event.getResult() == null; i++) {
            ((DeserializationHandler) handlers.get(i)).parse(event);
        }
        return event.getResult();
    }

    //================================== INSTANCE VARS =====================================

    private final List handlers = new ArrayList();
    private final Map services = new HashMap();
    private final CreationProperties properties = new CreationProperties();
}
