package app.graphml.ports;

/** The owner of a session graph. */
public interface ElementOwner {
}
