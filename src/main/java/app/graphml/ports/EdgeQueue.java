package app.graphml.ports;

import java.util.BitSet;
import java.util.LinkedList;

import app.graph.EdgeList;
import app.graph.GraphEdge;

/**
 * Picks edges in order: the first edge leaving each node not yet visited, and every forced edge.
 * PendingIterator feeds the edges in batches; each batch is processed before the next one.
 */
public class EdgeQueue {
  final LinkedList pending = new LinkedList();
  final BitSet visited = new BitSet();

  void enqueue(GraphEdge edge) {
    pending.add(edge);
  }

  public EdgeList process(EdgeList edges) {
    EdgeList picked = new EdgeList();
    PendingIterator it = new PendingIterator(this, edges);
    boolean done;
    do {
      done = it.hasNext();
      while (!pending.isEmpty()) {
        GraphEdge edge = (GraphEdge)pending.removeFirst();
        visited.set(edge.getSource().getId());
        picked.add(edge);
      }
    } while (!done);
    return picked;
  }
}
