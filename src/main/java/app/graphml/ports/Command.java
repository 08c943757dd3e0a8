package app.graphml.ports;

/**
 * A reversible change: restore takes it back. The change itself is named apply or fadeOut;
 * each implementer overrides one of the two, and either name runs it.
 */
interface Command {
  default void apply() {
    fadeOut();
  }

  default void fadeOut() {
    apply();
  }

  void restore();
}
