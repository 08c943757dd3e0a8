package app.graphml.ports;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.PathNode;

/** A set of nodes moved in: each view gets counterparts of them and of the edges among them. */
final class SubgraphEventEntry extends EdgeCollector {
  private final GraphBuilder builder;
  private final NodeList nodes;

  SubgraphEventEntry(GraphBuilder builder, Graph view, NodeList nodes) {
    super(view);
    this.builder = builder;
    this.nodes = nodes;
  }

  public void visitNodes(Graph view) {
    for (PathNode cell = nodes.first(); cell != null; cell = cell.next()) {
      GraphBuilder.link(builder, nodeMap, cell.getValue(), view, view.createNode());
    }
    for (PathNode cell = nodes.first(); cell != null; cell = cell.next()) {
      for (Edge edge = ((Node)cell.getValue()).firstOutEdge(); edge != null; edge = edge.nextOutEdge()) {
        GraphBuilder.copyEdge(builder, nodeMap, edge, view);
      }
    }
  }
}
