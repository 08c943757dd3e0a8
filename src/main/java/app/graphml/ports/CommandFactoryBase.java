package app.graphml.ports;

/** Base of the command factories, made with the parent factory, if any. */
abstract class CommandFactoryBase {
  CommandFactoryBase(CommandFactoryBase parent) {
  }
}
