package a.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * The core graph, making nodes and edges of this package.
 */
public class Graph extends app.graph.Graph
{
  @Override
  protected app.graph.Node newNode(final int index) {
    return new Node(this, index);
  }

  @Override
  protected app.graph.Edge newEdge(final int index, final app.graph.Node source, final app.graph.Node target) {
    return new Edge(this, index, source, target);
  }

  @Override
  public Node createNode() {
    return (Node) super.createNode();
  }

  @Override
  public NodeCursor nodes() {
    final List nodes = new ArrayList();
    for (final app.graph.VertexIterator it = super.nodes(); it.ok(); it.next()) {
      nodes.add(it.vertex());
    }
    return new NodeCursor(nodes);
  }
}
