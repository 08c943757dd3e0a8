package app.graphml.ports;

/** Told when a registry entry becomes active on a holder. */
public interface ChangeListener {
  void onActivate(ContextHolder holder);
}
