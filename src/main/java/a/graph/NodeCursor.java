package a.graph;

import java.util.List;

/**
 * Walks nodes: <code>for (it = list.nodes(); it.ok(); it.next())</code>.
 */
public class NodeCursor extends app.graph.VertexIterator
{
  NodeCursor(final List nodes) {
    super(nodes);
  }

  public Node node() {
    return (Node) vertex();
  }
}
