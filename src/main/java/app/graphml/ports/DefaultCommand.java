package app.graphml.ports;

/** A command that changes nothing. */
class DefaultCommand implements Command {
  public void apply() {
  }

  public void restore() {
  }
}
