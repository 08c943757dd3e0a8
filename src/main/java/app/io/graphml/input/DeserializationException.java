package app.io.graphml.input;

/**
 * Thrown when GraphML content cannot be read.
 */
public class DeserializationException extends Exception {
}
