package app.graphml.ports;

import java.beans.PropertyChangeEvent;

/**
 * A change of a property of a subject (a node or a label) in a {@link Graph2D}.
 */
public class Graph2DEvent extends PropertyChangeEvent
{
  private final Object subject;

  public Graph2DEvent(final Graph2D graph, final Object subject, final String propertyName, final Object oldValue, final Object newValue) {
    super(graph, propertyName, oldValue, newValue);
    this.subject = subject;
  }

  public Graph2D getGraph() {
    return (Graph2D) getSource();
  }

  public Object getSubject() {
    return subject;
  }
}
