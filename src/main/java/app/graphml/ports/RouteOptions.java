package app.graphml.ports;

/** A collaborator of a ContextRegistry entry. */
public interface RouteOptions {
}
