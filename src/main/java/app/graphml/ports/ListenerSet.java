package app.graphml.ports;

/** Takes the entries of a GraphEventListener; add is the name the listener calls. */
interface ListenerSet {
  void handle(EdgeCollector entry);

  default void add(EdgeCollector entry) {
    handle(entry);
  }
}
