package app.graphml.ports;

import javax.swing.tree.DefaultMutableTreeNode;

import app.graph.Node;

/** Creates the tree node of a graph node and queues it to be shown. */
final class NodeTask implements Task {
  private final PopulateTask owner;
  private final Node node;

  NodeTask(PopulateTask owner, Node node) {
    this.owner = owner;
    this.node = node;
  }

  public boolean advance() {
    DefaultMutableTreeNode item = new DefaultMutableTreeNode(node);
    owner.items.put(node, item);
    owner.queue.add(item);
    return true;
  }
}
