package app.graphml.ports;

import java.util.BitSet;
import java.util.LinkedList;

import app.graph.EdgeList;
import app.graph.GraphEdge;
import app.graph.GraphNode;

/**
 * Selects the edges at a node that come from the selection: those whose source, mapped through
 * nodeMap (e.g. to the group that stands for it), is the root or a selected node, and every
 * flagged edge.
 */
public class EdgeSelectionModel {
  final ItemMap nodeMap = new ItemMap();
  final BitSet selectedNodes = new BitSet();
  final LinkedList pendingEdges = new LinkedList();
  final EdgeList selectedEdges = new EdgeList();
  private final GraphNode root;

  public EdgeSelectionModel(GraphNode root) {
    this.root = root;
  }

  void processEdge(GraphEdge edge) {
    pendingEdges.add(edge);
  }

  public void selectEdges(GraphNode node) {
    PendingEdgeIterator it = new PendingEdgeIterator(this, node);
    boolean done;
    do {
      done = it.execute();
      while (!pendingEdges.isEmpty()) selectedEdges.add(pendingEdges.removeFirst());
    } while (!done);
  }

  static GraphNode getRootNode(EdgeSelectionModel model) {
    return model.root;
  }
}
