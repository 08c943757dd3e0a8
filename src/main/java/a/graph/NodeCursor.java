package a.graph;

import app.graph.VertexIterator;

import java.util.ArrayList;
import java.util.List;

/**
 * The core node cursor, giving nodes of this package.
 */
public class NodeCursor extends app.graph.NodeCursor
{
  /**
   * Walks a snapshot of what the iterator gives.
   */
  NodeCursor(final VertexIterator it) {
    super(snapshot(it));
  }

  private static List snapshot(final VertexIterator it) {
    final List nodes = new ArrayList();
    for (; it.ok(); it.next()) {
      nodes.add(it.vertex());
    }
    return nodes;
  }

  @Override
  public Node node() {
    return (Node) super.node();
  }
}
