package app.graphml.ports;

import app.graph.Graph;
import app.graph.GraphNode;
import app.graph.Node;

/**
 * A removed node was put back: so is its counterpart, or a new one is made where it has none or its
 * counterpart has moved to another graph.
 */
final class NodeStateEntry extends EdgeCollector {
  private final GraphBuilder builder;
  private final GraphNode node;

  NodeStateEntry(GraphBuilder builder, Graph view, GraphNode node) {
    super(view);
    this.builder = builder;
    this.node = node;
  }

  public void visitNodes(Graph view) {
    GraphNode built = GraphBuilder.resolveNode(builder, nodeMap, node, view);
    if (built != null && ((Node)built).getGraph() == view) view.reInsertNode((Node)built);
    else GraphBuilder.link(builder, nodeMap, node, view, view.createNode());
  }
}
