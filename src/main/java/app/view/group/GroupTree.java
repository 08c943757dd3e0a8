package app.view.group;

import a.graph.Node;
import a.graph.NodeCursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree model over the hierarchy of a group manager. The root is the root graph; the children of
 * a node are its group or folder contents, sorted by the given order if there is one.
 */
public class GroupTree implements TreeModel
{
  final GroupManager hierarchy;
  /**
   * The child lists as last reported to the tree listeners, by parent.
   */
  final Map nodeCache = new HashMap();
  final List treeModelListeners = new ArrayList();
  private final Comparator order;

  public GroupTree(final GroupManager hierarchy, final Comparator order) {
    this.hierarchy = hierarchy;
    this.order = order;
    hierarchy.addHierarchyListener(new GroupTreeModel(this));
  }

  private Object parentOf(final Node node) {
    final Node parent = hierarchy.getParentNode(node);
    return parent == null ? hierarchy.getRootGraph() : parent;
  }

  /**
   * Reads the children of the parent from the hierarchy.
   */
  private List load(final Object parent) {
    final List list = new ArrayList();
    for (final NodeCursor it = hierarchy.getChildren(parent instanceof Node ? (Node) parent : null).nodes(); it.ok(); it.next()) {
      list.add(it.node());
    }
    if (order != null) {
      Collections.sort(list, order);
    }
    return list;
  }

  private List children(final Object parent) {
    List list = (List) nodeCache.get(parent);
    if (list == null) {
      nodeCache.put(parent, list = load(parent));
    }
    return list;
  }

  /**
   * Forgets the cached children of the node.
   */
  void invalidate(final Node node) {
    nodeCache.remove(node);
  }

  /**
   * Reads each cached child list anew from the hierarchy.
   */
  void update() {
    for (final Iterator it = nodeCache.entrySet().iterator(); it.hasNext(); ) {
      final Map.Entry e = (Map.Entry) it.next();
      e.setValue(load(e.getKey()));
    }
  }

  static boolean isSorted(final GroupTree tree) {
    return tree.order != null;
  }

  static int getIndex(final GroupTree tree, final Node node) {
    return tree.children(tree.parentOf(node)).indexOf(node);
  }

  /**
   * Returns the position of the node among the cached children of its parent, in their order now,
   * and adds it there to the cached list.
   */
  static int getInsertIndex(final GroupTree tree, final Node node) {
    final Object parent = tree.parentOf(node);
    final List list = tree.load(parent);
    final List cached = (List) tree.nodeCache.get(parent);
    if (cached != null && !cached.contains(node)) {
      list.subList(0, list.indexOf(node)).retainAll(cached);
      cached.add(list.indexOf(node), node);
    }
    return list.indexOf(node);
  }

  /**
   * Returns the parent under which the node was last reported, else the given one.
   */
  static Object getRemoveParent(final GroupTree tree, final Node node, final Object other) {
    for (final Iterator it = tree.nodeCache.entrySet().iterator(); it.hasNext(); ) {
      final Map.Entry e = (Map.Entry) it.next();
      if (((List) e.getValue()).contains(node)) {
        return e.getKey();
      }
    }
    return other;
  }

  /**
   * Returns the position the node had when last reported, and takes it out of the cached list.
   */
  static int getRemoveIndex(final GroupTree tree, final Node node) {
    for (final Iterator it = tree.nodeCache.values().iterator(); it.hasNext(); ) {
      final List list = (List) it.next();
      final int index = list.indexOf(node);
      if (index >= 0) {
        list.remove(index);
        return index;
      }
    }
    return tree.load(tree.parentOf(node)).indexOf(node);
  }

  @Override
  public Object getRoot() {
    return hierarchy.getRootGraph();
  }

  @Override
  public Object getChild(final Object parent, final int index) {
    return children(parent).get(index);
  }

  @Override
  public int getChildCount(final Object parent) {
    return children(parent).size();
  }

  @Override
  public boolean isLeaf(final Object node) {
    return node instanceof Node && !hierarchy.isGroupNode((Node) node) && !hierarchy.isFolderNode((Node) node);
  }

  @Override
  public void valueForPathChanged(final TreePath path, final Object newValue) {
  }

  @Override
  public int getIndexOfChild(final Object parent, final Object child) {
    return children(parent).indexOf(child);
  }

  @Override
  public void addTreeModelListener(final TreeModelListener l) {
    treeModelListeners.add(l);
  }

  @Override
  public void removeTreeModelListener(final TreeModelListener l) {
    treeModelListeners.remove(l);
  }
}
