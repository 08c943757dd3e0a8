package app.graphml.ports;

import app.base.PathNode;
import app.graph.NodeList;

/** The bends of a connection, a list of PathPoints from source to target. */
public class Route extends NodeList {
  protected app.graph.PathNode createCell(Object value) {
    return new PathNode(value);
  }

  public PathNode firstCell() {
    return (PathNode)first();
  }
}
