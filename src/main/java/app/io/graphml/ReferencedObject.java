package app.io.graphml;

/**
 * An object that GraphML refers to by id.
 */
public interface ReferencedObject {
}
