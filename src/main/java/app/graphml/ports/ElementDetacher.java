/*
 * Unhooks the owner from a visited graph: it removes the owner as a listener and, for shapes owned
 * by it, clears the ownership.
 */
package app.graphml.ports;

import app.graph.Graph;

class ElementDetacher implements Visitor {
  private final GraphElementOwner owner;

  ElementDetacher(GraphElementOwner owner) {
    this.owner = owner;
  }

  public void visit(Graph element) {
    element.removeListener(owner);
    if (element instanceof ShapeBase) {
      ShapeBase base = (ShapeBase)element;
      if (base.getOwner() == owner) base.setOwner(null);
    }
  }
}
