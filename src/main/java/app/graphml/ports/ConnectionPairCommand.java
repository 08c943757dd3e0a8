package app.graphml.ports;

/** Deselects two connections at once; restore puts both selections back. */
class ConnectionPairCommand implements Command {
  private final Command first;
  private final Command second;

  ConnectionPairCommand(Connection first, Connection second) {
    this.first = new ConnectionCommand(first);
    this.second = new ConnectionCommand(second);
  }

  public void apply() {
    first.apply();
    second.apply();
  }

  public void restore() {
    second.restore();
    first.restore();
  }
}
