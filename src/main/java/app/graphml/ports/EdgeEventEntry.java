package app.graphml.ports;

import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.GraphEdge;
import app.graph.GraphNode;
import app.graph.Node;

/** An edge was created: each view gets a counterpart between the counterparts of its ends. */
final class EdgeEventEntry extends EdgeVisitorBase {
  private final GraphBuilder builder;

  EdgeEventEntry(GraphBuilder builder, Graph view, GraphEdge edge) {
    super(view, edge);
    this.builder = builder;
  }

  public void visitNodes(Graph view) {
    for (EdgeCursor cursor = graph.edges(); cursor.isValid(); cursor.next()) {
      GraphEdge edge = cursor.edge();
      GraphNode source = GraphBuilder.resolveNode(builder, nodeMap, edge.getSource(), view);
      GraphNode target = GraphBuilder.resolveNode(builder, nodeMap, edge.getTarget(), view);
      if (source != null && target != null) {
        GraphBuilder.link(builder, nodeMap, edge, view, view.createEdge((Node)source, (Node)target));
      }
    }
  }
}
