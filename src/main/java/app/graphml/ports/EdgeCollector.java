package app.graphml.ports;

import app.graph.Graph;

/** A change of one of a GraphBuilder's graphs, to be applied to its other graphs. */
abstract class EdgeCollector {
  /** The graph the change happened in. */
  final Graph source;
  /** The source's item correspondences, set by GraphBuilder.process; null for the root. */
  ItemMap nodeMap;

  EdgeCollector(Graph source) {
    this.source = source;
  }

  /** Applies the change to view. */
  public abstract void visitNodes(Graph view);
}
