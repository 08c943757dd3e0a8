package app.io.graphml.input;

import org.w3c.dom.Node;

/**
 * An XML element handed to the deserialization handlers, and the object one
 * of them read from it.
 */
public class DeserializationEvent {

    public DeserializationEvent(GraphMLParseContext context, Node xmlNode) {
        this.context = context;
        this.xmlNode = xmlNode;
    }

    public Node getXmlNode() {
        return xmlNode;
    }

    public GraphMLParseContext getContext() {
        return context;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    //================================== INSTANCE VARS =====================================

    private final GraphMLParseContext context;
    private final Node xmlNode;
    private Object result;
}
