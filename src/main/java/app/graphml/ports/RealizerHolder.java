package app.graphml.ports;

/** Something placed by a node realizer. */
public interface RealizerHolder {
  NodeRealizer getRealizer();
}
