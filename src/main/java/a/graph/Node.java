/*
 * Narrows the graph and first in-edge getters to this package's types, casting what the base node
 * returns.
 */
package a.graph;

/**
 * A node of a {@link Graph}.
 */
public class Node extends app.graph.Node
{
  protected Node(final app.graph.Graph graph, final int index) {
    super(graph, index);
  }

  @Override
  public Graph getGraph() {
    return (Graph) super.getGraph();
  }

  @Override
  public Edge firstInEdge() {
    return (Edge) super.firstInEdge();
  }
}
