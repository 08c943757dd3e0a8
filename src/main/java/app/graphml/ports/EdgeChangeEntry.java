package app.graphml.ports;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.GraphEdge;
import app.graph.GraphNode;

/**
 * A removed edge was put back: so is its counterpart if it joins the current counterparts of the
 * edge's ends; otherwise a new one is made between them.
 */
final class EdgeChangeEntry extends EdgeVisitorBase {
  private final GraphBuilder builder;

  EdgeChangeEntry(GraphBuilder builder, Graph view, GraphEdge edge) {
    super(view, edge);
    this.builder = builder;
  }

  public void visitNodes(Graph view) {
    for (EdgeCursor cursor = edges.edges(); cursor.isValid(); cursor.next()) {
      GraphEdge edge = cursor.edge(), built = GraphBuilder.resolveEdge(builder, nodeMap, edge, view);
      GraphNode source = GraphBuilder.resolveNode(builder, nodeMap, edge.getSource(), view);
      GraphNode target = GraphBuilder.resolveNode(builder, nodeMap, edge.getTarget(), view);
      if (built != null && built.getSource() == source && built.getTarget() == target) view.reInsertEdge((Edge)built);
      else GraphBuilder.copyEdge(builder, nodeMap, edge, view);
    }
  }
}
