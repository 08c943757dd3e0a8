package app.graphml.ports;

import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.GraphEdge;

/** A change of edges; edges holds the edges concerned. */
abstract class EdgeVisitorBase extends EdgeCollector {
  final EdgeList edges = new EdgeList();

  EdgeVisitorBase(Graph view) {
    super(view);
  }

  EdgeVisitorBase(Graph view, GraphEdge edge) {
    super(view);
    edges.add(edge);
  }

  void addEdge(GraphEdge edge) {
    edges.add(edge);
  }
}
