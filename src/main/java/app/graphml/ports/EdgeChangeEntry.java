package app.graphml.ports;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.GraphEdge;

/** A removed edge was put back: so is its counterpart. */
final class EdgeChangeEntry extends EdgeVisitorBase {
  private final GraphBuilder builder;

  EdgeChangeEntry(GraphBuilder builder, Graph view, GraphEdge edge) {
    super(view, edge);
    this.builder = builder;
  }

  public void visitNodes(Graph view) {
    for (EdgeCursor cursor = graph.edges(); cursor.isValid(); cursor.next()) {
      GraphEdge built = GraphBuilder.resolveEdge(builder, nodeMap, cursor.edge(), view);
      if (built != null) view.reInsertEdge((Edge)built);
    }
  }
}
