/*
 * Command factory with no parent command. It builds connection commands for one or two connections
 * and selection toggles for realizers, and hands out one shared default command.
 */
package app.graphml.ports;

class ElementFactory extends CommandFactoryBase {
  private final DefaultCommand helper = new DefaultCommand();

  ElementFactory() {
    super(null);
  }

  Command createFor(Connection connection) {
    return new ConnectionCommand(connection);
  }

  Command createBetween(Connection first, Connection second) {
    return new ConnectionPairCommand(first, second);
  }

  /**
   * The toggle built here deselects the realizer when applied.
   */
  Command createForRealizer(NodeRealizer realizer) {
    return new RealizerStateToggle(realizer);
  }

  Command getHelper() {
    return helper;
  }
}
