package a.graph;

/**
 * A core graph event, seen with the graph as a {@link Graph}.
 */
public class GraphEvent extends app.graph.GraphEvent
{
  public GraphEvent(final app.graph.GraphEvent e) {
    super(e.getGraph(), e.getType(), e.getData());
  }

  @Override
  public Graph getGraph() {
    return (Graph) super.getGraph();
  }
}
