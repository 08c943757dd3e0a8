package a.graph;

/**
 * An edge of a {@link Graph}.
 */
public class Edge extends app.graph.Edge
{
  protected Edge(final app.graph.Graph graph, final int index, final app.graph.Node source, final app.graph.Node target) {
    super(graph, index, source, target);
  }
}
