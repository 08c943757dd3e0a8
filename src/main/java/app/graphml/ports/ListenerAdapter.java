package app.graphml.ports;

class ListenerAdapter implements ListenerSet
{
  private final GraphBuilder builder;

  ListenerAdapter(GraphBuilder builderT)
  {
    this.builder = builderT;
  }

  /**
   * Forwards every collector to GraphBuilder.process with the builder fixed at construction.
   */
  public void handle(EdgeCollector collectorT)
  {
    GraphBuilder.process(builder, collectorT);
  }
}
