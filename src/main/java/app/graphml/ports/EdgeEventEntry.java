package app.graphml.ports;

import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.GraphEdge;

/** An edge was created: each view gets a counterpart between the counterparts of its ends. */
final class EdgeEventEntry extends EdgeVisitorBase {
  private final GraphBuilder builder;

  EdgeEventEntry(GraphBuilder builder, Graph view, GraphEdge edge) {
    super(view, edge);
    this.builder = builder;
  }

  public void visitNodes(Graph view) {
    for (EdgeCursor cursor = edges.edges(); cursor.isValid(); cursor.next()) {
      GraphBuilder.copyEdge(builder, nodeMap, cursor.edge(), view);
    }
  }
}
