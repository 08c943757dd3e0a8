/*
 * Walks the edges held by the base visitor and re-creates each one in a given graph view. Each
 * edge is resolved through the builder's node map, then reconnected to its resolved endpoints, or
 * removed if an endpoint has no counterpart. visitNodes does this without recording anything.
 * createEdgeCollector does the same while recording the reconnected edges into a fresh visitor
 * that it returns.
 */
package app.graphml.ports;

import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.GraphEdge;
import app.graph.GraphNode;

final class EdgeCreationVisitor extends EdgeVisitorBase {
  private final GraphBuilder builder;

  EdgeCreationVisitor(GraphBuilder builder, Graph view) {
    super(view);
    this.builder = builder;
  }

  EdgeCreationVisitor(GraphBuilder builder, Graph view, GraphEdge edge) {
    super(view, edge);
    this.builder = builder;
  }

  public void visitNodes(Graph view) {
    collectEdges(view, null);
  }

  public EdgeCollector createEdgeCollector(Graph view) {
    EdgeCreationVisitor visitor = new EdgeCreationVisitor(builder, view);
    collectEdges(view, visitor);
    return visitor;
  }

  /**
   * recorder may be null, and the walk ends when the cursor becomes invalid.
   */
  private void collectEdges(Graph view, EdgeCreationVisitor recorder) {
    EdgeCursor cursor = edges.edges();
    do {
      if (!cursor.isValid()) return;
      GraphEdge edge = cursor.edge();
      // A null result means the edge has no counterpart in view, so it is skipped.
      GraphEdge built = GraphBuilder.resolveEdge(builder, nodeMap, edge, view);
      if (built != null) {
        GraphNode source = GraphBuilder.resolveNode(builder, nodeMap, edge.getSource(), view);
        GraphNode target = GraphBuilder.resolveNode(builder, nodeMap, edge.getTarget(), view);
        // An edge with an unresolved endpoint cannot be reconnected, so the view drops it.
        if (source == null || target == null) {
          view.removeEdge(built);
        } else {
          view.changeEdge(built, source, target);
          // Reconnected edges are also recorded in recorder; visitNodes passes null, so nothing is
          // recorded there.
          if (recorder != null) {
            recorder.addEdge(built);
            if (NodeRealizer.TRACE) view.removeEdge(built);
          }
        }
      }
      cursor.next();
    } while (!NodeRealizer.TRACE);
  }
}
