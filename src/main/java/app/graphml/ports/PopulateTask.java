package app.graphml.ports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import a.graph.Graph;
import app.view.group.GroupManager;

/**
 * Fills a tree model with a graph's nodes, each under its group node, in small steps: each execute
 * steps the tasks once and then shows the tree nodes they created.
 */
public class PopulateTask implements Task {
  final GroupManager hierarchy;
  final Graph graph;
  /** Tree nodes created and not shown yet; no new node is taken while it holds any. */
  final List queue = new ArrayList();
  final List tasks = new ArrayList();
  final Map items = new HashMap();
  final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
  final DefaultTreeModel model = new DefaultTreeModel(root);

  public PopulateTask(Graph graph, GroupManager hierarchy) {
    this.graph = graph;
    this.hierarchy = hierarchy;
    tasks.add(new GroupingIterator(this));
  }

  public boolean execute() {
    boolean done = Task.stepAll(tasks);
    while (!queue.isEmpty()) model.insertNodeInto((MutableTreeNode)queue.remove(0), root, root.getChildCount());
    return done;
  }
}
