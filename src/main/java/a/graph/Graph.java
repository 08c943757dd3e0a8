/*
 * Makes nodes and edges of this package through the newNode and newEdge hooks, so createNode can
 * cast safely and nodes() hands out typed nodes.
 */
package a.graph;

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

  /**
   * The cast holds because newNode above creates every node.
   */
  @Override
  public Node createNode() {
    return (Node) super.createNode();
  }

  @Override
  public NodeCursor nodes() {
    return new NodeCursor(super.nodes());
  }
}
