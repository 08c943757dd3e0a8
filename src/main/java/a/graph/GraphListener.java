package a.graph;

/**
 * Receives the events of a {@link Graph}.
 */
public interface GraphListener extends app.graph.GraphListener
{
  void onGraphEvent(GraphEvent e);

  @Override
  default void onGraphEvent(final app.graph.GraphEvent e) {
    onGraphEvent(new GraphEvent(e));
  }
}
