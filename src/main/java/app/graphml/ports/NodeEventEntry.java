/*
 * Replaying this entry for a view creates a new node there and links it to the recorded node
 * through the builder and the inherited nodeMap.
 */
package app.graphml.ports;

import app.graph.Graph;
import app.graph.GraphNode;

/** A node was created: each view gets a counterpart. */
final class NodeEventEntry extends EdgeCollector {
  private final GraphBuilder builder;
  private final GraphNode node;

  NodeEventEntry(GraphBuilder builder, Graph view, GraphNode node) {
    super(view);
    this.builder = builder;
    this.node = node;
  }

  public void visitNodes(Graph view) {
    GraphBuilder.link(builder, nodeMap, node, view, view.createNode());
  }
}
