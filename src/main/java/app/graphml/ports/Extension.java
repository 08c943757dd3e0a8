package app.graphml.ports;

/** Extra state attached to a session graph that records changes. */
public interface Extension {
  void clearChanges();
}
