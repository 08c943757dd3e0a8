package app.graphml.ports;

import a.graph.Node;

/**
 * The label of a node. A change of its text is told to the listeners of the node's graph.
 */
public class NodeLabel extends RealizerLabel
{
  /** Null until the label's realizer is set on a node. */
  Node node;

  public NodeLabel(final Node node) {
    this.node = node;
  }

  public Node getNode() {
    return node;
  }

  @Override
  public void setText(final String text) {
    final String old = getText();
    super.setText(text);
    if (node != null && node.getGraph() instanceof Graph2D) {
      ((Graph2D) node.getGraph()).fireGraph2DEvent(new Graph2DEvent((Graph2D) node.getGraph(), this, "text", old, text));
    }
  }
}
