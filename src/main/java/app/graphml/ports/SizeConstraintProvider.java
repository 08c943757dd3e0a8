package app.graphml.ports;

/** A collaborator of a node realizer configuration. */
public interface SizeConstraintProvider {
}
