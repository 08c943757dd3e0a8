/*
 * Clears a connection's selected flag and later sets it back, marking the connection dirty each
 * time so its view draws it anew.
 */
package app.graphml.ports;

/** Deselects a connection; restore puts its selection back. */
class ConnectionCommand implements Command {
  private final Connection connection;
  /**
   * Set by apply; a restore before any apply sets selected to false.
   */
  private boolean savedState;

  ConnectionCommand(Connection connection) {
    this.connection = connection;
  }

  public void apply() {
    savedState = connection.selected;
    connection.selected = false;
    connection.setDirty(true);
  }

  public void restore() {
    connection.selected = savedState;
    connection.setDirty(true);
  }
}
