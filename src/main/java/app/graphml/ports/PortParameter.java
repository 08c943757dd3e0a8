package app.graphml.ports;

/** A place of a port label: its owner and a position (0 north, 1 south, 2 east, 3 west, 4 center). */
public class PortParameter {
  final Object owner;
  final byte position;

  public PortParameter(Object owner, byte position) {
    this.owner = owner;
    this.position = position;
  }
}
