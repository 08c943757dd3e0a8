package app.io.graphml.input;

/**
 * Serves the objects a handler needs while GraphML is read.
 */
public interface GraphMLParseContext {

    Object lookup(Class type);
}
