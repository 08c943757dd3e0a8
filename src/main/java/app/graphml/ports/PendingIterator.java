/*
 * Feeds edges from a list into an edge queue lazily. hasNext scans edges until the queue has
 * pending work, enqueuing those whose source is unvisited or that are forced, and returns true
 * only once the list is exhausted.
 */
package app.graphml.ports;

final class PendingIterator implements Task
{
  private final app.graph.EdgeCursor cursor;
  private final EdgeQueue queue;


  PendingIterator(EdgeQueue edgeQueue, app.graph.EdgeList edges)
  {
    this.queue = edgeQueue;
    this.cursor = edges.getCursor();
    this.cursor.rewind();
  }


  public boolean hasNext()
  {
    while (cursor.isValid() && queue.pending.isEmpty())
    {
      app.graph.GraphEdge edge = cursor.current();

      if (!queue.visited.get(edge.getSource().getId()) || edge.isForced())
      {
        queue.enqueue(edge);
      }

      cursor.advance();
    }

    return !cursor.isValid();
  }

}
