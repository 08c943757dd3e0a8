/*
 * Node list whose first node and cursor come typed; it can start empty, from one node, or from a
 * base list.
 */
package a.graph;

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

  @Override
  public NodeCursor nodes() {
    return new NodeCursor(super.nodes());
  }
}
