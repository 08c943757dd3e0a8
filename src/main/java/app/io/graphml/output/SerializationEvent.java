/*
 * Carries one item, the shared XmlWriter and the write context to each serialization handler in
 * turn, and records whether one of them wrote it.
 */
package app.io.graphml.output;

/**
 * An object handed to the serialization handlers, with the writer to write
 * it to.
 */
public class SerializationEvent {

    public SerializationEvent(GraphMLWriteContext context, XmlWriter writer, Object item) {
        this.context = context;
        this.writer = writer;
        this.item = item;
    }

    public Object getItem() {
        return item;
    }

    public XmlWriter getWriter() {
        return writer;
    }

    public GraphMLWriteContext getContext() {
        return context;
    }

    public boolean isHandled() {
        return handled;
    }

    /**
     * Setting true makes GraphMLWriter.writeNode stop offering the item to later handlers; the
     * flag starts false for every new event.
     */
    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    //================================== INSTANCE VARS =====================================

    private final GraphMLWriteContext context;
    private final XmlWriter writer;
    private final Object item;
    private boolean handled;
}
