package app.graphml.ports;

/** A context that serves collaborators by class. */
public interface ServiceClassRegistry {
}
