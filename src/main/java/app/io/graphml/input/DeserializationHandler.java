package app.io.graphml.input;

/**
 * Reads objects from GraphML elements; it sets a result on the event for the
 * elements it knows and ignores the others.
 */
public interface DeserializationHandler {

    void parse(DeserializationEvent event) throws DeserializationException;
}
