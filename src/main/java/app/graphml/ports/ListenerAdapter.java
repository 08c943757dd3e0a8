/*
 * Forwards each edge collector it handles to GraphBuilder.process along with its stored builder.
 */
package app.graphml.ports;

class ListenerAdapter implements ListenerSet
{
  private final GraphBuilder builder;

  ListenerAdapter(GraphBuilder builder)
  {
    this.builder = builder;
  }

  public void handle(EdgeCollector collector)
  {
    GraphBuilder.process(builder, collector);
  }
}
