package app.io.graphml.output;

/**
 * Writes objects as GraphML elements; it marks the event handled for the
 * objects it knows and ignores the others.
 */
public interface SerializationHandler {

    void serialize(SerializationEvent event) throws SerializationException;
}
