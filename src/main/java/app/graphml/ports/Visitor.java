/*
 * A single-method callback that is handed one Graph per call.
 */
package app.graphml.ports;

import app.graph.Graph;

/** Visits graphs. */
interface Visitor {
  void visit(Graph element);
}
