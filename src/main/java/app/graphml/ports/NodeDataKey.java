package app.graphml.ports;

import app.io.graphml.ReferencedObject;

/** A key for user data of one node realizer. */
public class NodeDataKey implements ReferencedObject {
  private final NodeRealizer realizer;

  public NodeDataKey(NodeRealizer realizer) {
    this.realizer = realizer;
  }

  public NodeRealizer getRealizer() {
    return realizer;
  }
}
