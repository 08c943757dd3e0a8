package app.graphml.ports;

/** Base of the command factories; a factory may be nested in a parent factory. */
abstract class CommandFactoryBase {
  final CommandFactoryBase parent;

  CommandFactoryBase(CommandFactoryBase parent) {
    this.parent = parent;
  }
}
