package app.graphml.ports.hierarchy;

/** A collaborator of a node realizer configuration: bounds that follow the content. */
public interface AutoBoundsFeature {
}
