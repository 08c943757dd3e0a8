package app.graphml.ports;

/** Sets up a realizer when a configuration is applied to it. */
public interface Initializer {
  void initialize(GenericNodeRealizer realizer);
}
