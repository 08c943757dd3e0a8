package a.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of nodes.
 */
public class NodeList extends app.graph.NodeList
{
  public NodeList() {
  }

  public NodeList(final Node node) {
    add(node);
  }

  public NodeList(final app.graph.NodeList list) {
    super(list);
  }

  public Node firstNode() {
    return (Node) firstValue();
  }

  /**
   * Walks a snapshot of the list.
   */
  public NodeCursor nodes() {
    final List nodes = new ArrayList();
    for (app.graph.PathNode cell = first(); cell != null; cell = cell.next()) {
      nodes.add(cell.getValue());
    }
    return new NodeCursor(nodes);
  }
}
