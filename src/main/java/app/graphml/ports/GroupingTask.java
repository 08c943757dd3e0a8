/*
 * advance returns false and changes nothing while any grouped node or its group lacks a tree node
 * with a parent; otherwise it moves each grouped node's tree node to the end of its group's
 * children and returns true.
 */
package app.graphml.ports;

import java.util.List;

import javax.swing.tree.MutableTreeNode;

import app.graph.Node;

/** Moves the tree node of each given node under its group's, once both are shown. */
final class GroupingTask implements Task {
  private final PopulateTask owner;
  private final List nodes;

  GroupingTask(PopulateTask owner, List nodes) {
    this.owner = owner;
    this.nodes = nodes;
  }

  public boolean advance() {
    for (int i = 0; i < nodes.size(); i++) {
      Node group = owner.hierarchy.getParentNode((a.graph.Node)nodes.get(i));
      if (group != null && (!shown((Node)nodes.get(i)) || !shown(group))) return false;
    }
    // All nodes are checked before any is moved, so a false result leaves the tree untouched for a
    // later try.
    for (int i = 0; i < nodes.size(); i++) {
      Node group = owner.hierarchy.getParentNode((a.graph.Node)nodes.get(i));
      if (group == null) continue;
      MutableTreeNode item = (MutableTreeNode)owner.items.get(nodes.get(i));
      MutableTreeNode parent = (MutableTreeNode)owner.items.get(group);
      // Removing through the model lets its listeners see the item leave its old place; inserting
      // at getChildCount appends it.
      owner.model.removeNodeFromParent(item);
      owner.model.insertNodeInto(item, parent, parent.getChildCount());
    }
    return true;
  }

  private boolean shown(Node node) {
    MutableTreeNode item = (MutableTreeNode)owner.items.get(node);
    return item != null && item.getParent() != null;
  }
}
