package app.io.graphml.output;

/**
 * What a handler can see while GraphML is written: properties, the object
 * being written and services by type.
 */
public interface GraphMLWriteContext {

    Object getProperty(String name);

    Object getCurrentObject();

    Object lookup(Class type);
}
