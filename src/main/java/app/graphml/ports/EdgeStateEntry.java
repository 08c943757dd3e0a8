package app.graphml.ports;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.GraphEdge;

/** An edge was removed: so is its counterpart. */
final class EdgeStateEntry extends EdgeVisitorBase {
  private final GraphBuilder builder;

  EdgeStateEntry(GraphBuilder builder, Graph view, GraphEdge edge) {
    super(view, edge);
    this.builder = builder;
  }

  public void visitNodes(Graph view) {
    for (EdgeCursor cursor = edges.edges(); cursor.isValid(); cursor.next()) {
      GraphEdge built = GraphBuilder.resolveEdge(builder, nodeMap, cursor.edge(), view);
      // a counterpart is gone already if its edge was reconnected to an end without one
      if (built != null && isLinked((Edge)built)) view.removeEdge(built);
    }
  }

  private static boolean isLinked(Edge edge) {
    for (Edge e = edge.getSource().firstOutEdge(); e != null; e = e.nextOutEdge()) if (e == edge) return true;
    return false;
  }
}
