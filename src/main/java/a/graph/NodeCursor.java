package a.graph;

import java.util.List;

/**
 * The core node cursor, giving nodes of this package.
 */
public class NodeCursor extends app.graph.NodeCursor
{
  NodeCursor(final List nodes) {
    super(nodes);
  }

  @Override
  public Node node() {
    return (Node) super.node();
  }
}
