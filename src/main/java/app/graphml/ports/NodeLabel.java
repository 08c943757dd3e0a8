package app.graphml.ports;

import a.graph.Node;

/**
 * The label of a node. A change of its text is told to the listeners of the node's graph.
 */
public class NodeLabel extends RealizerLabel
{
  private final Node node;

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
    if (node.getGraph() instanceof Graph2D) {
      ((Graph2D) node.getGraph()).fireGraph2DEvent(new Graph2DEvent((Graph2D) node.getGraph(), this, "text", old, text));
    }
  }
}
