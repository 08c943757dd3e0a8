package app.graphml.ports;

import java.util.EventListener;

/**
 * Receives the events of a {@link Graph2D}.
 */
public interface Graph2DListener extends EventListener
{
  void onGraph2DEvent(Graph2DEvent e);
}
