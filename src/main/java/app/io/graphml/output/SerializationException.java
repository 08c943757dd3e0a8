package app.io.graphml.output;

/**
 * Thrown when an object cannot be written as GraphML.
 */
public class SerializationException extends Exception {
}
