/*
 * Replaying this entry for a view looks up the counterpart of each recorded node through the
 * builder and removes it from that view.
 */
package app.graphml.ports;

import app.graph.Graph;
import app.graph.GraphNode;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.PathNode;
import app.graph.Subgraph;

/** A node was removed, or a set of nodes moved out: their counterparts are removed. */
final class NodeSetEventEntry extends EdgeCollector {
  private final GraphBuilder builder;
  private final NodeList nodes;

  NodeSetEventEntry(GraphBuilder builder, Graph view, GraphNode node) {
    super(view);
    this.builder = builder;
    // A single node goes into a new one-element list, so visitNodes treats both constructors
    // alike.
    nodes = new NodeList();
    nodes.add(node);
  }

  NodeSetEventEntry(GraphBuilder builder, Graph view, Subgraph nodes) {
    super(view);
    this.builder = builder;
    // The subgraph itself is kept, not copied.
    this.nodes = nodes;
  }

  public void visitNodes(Graph view) {
    for (PathNode cell = nodes.first(); cell != null; cell = cell.next()) {
      GraphNode built = GraphBuilder.resolveNode(builder, nodeMap, (GraphNode)cell.getValue(), view);
      // A node with no counterpart in this view resolves to null and is skipped.
      if (built != null) view.removeNode((Node)built);
    }
  }
}
