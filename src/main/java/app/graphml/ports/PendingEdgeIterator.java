/*
 * Task that steps through a node's edges and hands each qualifying edge to the selection model. It
 * stops as soon as the model has pending edges. The cursor is kept between calls, so a later
 * execute resumes at the edge where the last one stopped.
 */
package app.graphml.ports;

import app.graph.EdgeCursor;
import app.graph.GraphEdge;
import app.graph.GraphNode;

final class PendingEdgeIterator implements Task {
  private final EdgeSelectionModel selectionModel;
  private final EdgeCursor cursor;

  PendingEdgeIterator(EdgeSelectionModel selectionModel, GraphNode node) {
    this.selectionModel = selectionModel;
    this.cursor = node.getEdges();
  }

  /**
   * Returns false once the cursor is exhausted. It returns true when it stops early with edges
   * left because edges are pending.
   */
  public boolean execute() {
    boolean drained;
    do {
      if (!cursor.isValid()) {
        drained = cursor.isValid();
        break;
      }
      drained = selectionModel.pendingEdges.isEmpty();
      if (NodeRealizer.TRACE) break;
      // edges are only handled while nothing is pending
      if (!drained) {
        drained = cursor.isValid();
        break;
      }
      GraphEdge edge = cursor.edge();
      GraphNode mappedSource = selectionModel.nodeMap.getMappedNode(edge.getSource());
      GraphNode root = EdgeSelectionModel.getRootNode(selectionModel);
      // An edge qualifies if its mapped source is the root node or a selected node, or if the edge
      // is flagged.
      if (mappedSource == root || selectionModel.selectedNodes.get(mappedSource.getIndex()) || edge.isFlagged()) {
        selectionModel.processEdge(edge);
      }
      cursor.next();
    } while (!NodeRealizer.TRACE);
    return !drained;
  }
}
