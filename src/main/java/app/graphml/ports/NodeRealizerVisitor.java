/*
 * Callback that receives node realizers during a traversal.
 */
package app.graphml.ports;

public interface NodeRealizerVisitor {
  void visitRealizer(NodeRealizer realizer);
}
