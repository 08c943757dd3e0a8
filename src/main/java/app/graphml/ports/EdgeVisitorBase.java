package app.graphml.ports;

import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.GraphEdge;

/** A change of edges; graph holds the edges concerned. */
abstract class EdgeVisitorBase extends EdgeCollector {
  final EdgeList graph = new EdgeList();

  EdgeVisitorBase(Graph view) {
    super(view);
  }

  EdgeVisitorBase(Graph view, GraphEdge edge) {
    super(view);
    graph.add(edge);
  }

  void addEdge(GraphEdge edge) {
    graph.add(edge);
  }
}
