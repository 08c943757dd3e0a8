/*
 * Turns hierarchy events into Swing tree model events for the listeners of a GroupTree. Node
 * additions, removals and changes become single-child insert, remove or change events. Moved
 * groups become a removal of each node followed by its reinsertion, with folder contents announced
 * recursively. Between a batch open and its matching close, events are queued instead of sent, and
 * the outermost close either replays a small queue or sends one structure-changed event. Edge
 * events are ignored.
 */
package app.view.group;

import a.graph.Graph;
import a.graph.Node;
import a.graph.NodeCursor;
import a.graph.NodeList;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Converts hierarchy events to tree model events. While folder changes are pending, the events are queued.
 */
class GroupTreeModel implements HierarchyListener
{
  private final GroupTree tree;
  /**
   * Queued events, each tagged 1 for insert, 0 for removal or 2 for change, matching the fire
   * method it stands in for.
   */
  private List pendingEvents;
  /**
   * Depth of open batches; events are sent at once only at zero, so each batch open must be paired
   * with a close.
   */
  private int pendingCount;

  GroupTreeModel(final GroupTree tree) {
    super();
    this.tree = tree;
    pendingEvents = new ArrayList();
  }

  @Override
  public void hierarchyChanged(final HierarchyEvent e) {
    switch (e.getType()) {
    case HierarchyEvent.TYPE_NODE_ADDED:
      {
        final Node node = (Node) e.getValue();
        final Object path[] = tree.hierarchy.getPath(node);
        final int indices[] = new int[1];
        final Object children[] = new Object[1];
        indices[0] = GroupTree.getInsertIndex(tree, node);
        children[0] = node;
        final TreeModelEvent ev = new TreeModelEvent(this, path, indices, children);
        if (pendingCount == 0) {
          fireNodesInserted(ev);
        } else {
          pendingEvents.add(new PendingTreeEvent(ev, (byte) 1));
        }
      }
      break;
    case HierarchyEvent.TYPE_NODE_REMOVED:
      {
        final Node node = (Node) e.getValue();
        final Object path[] = tree.hierarchy.getPath(node);
        final int indices[] = new int[1];
        final Object children[] = new Object[1];
        children[0] = node;
        indices[0] = GroupTree.getRemoveIndex(tree, node);
        // The remove index is read before the node leaves the tree's node cache.
        tree.nodeCache.remove(node);
        final TreeModelEvent ev = new TreeModelEvent(this, path, indices, children);
        if (pendingCount == 0) {
          fireNodesRemoved(ev);
        } else {
          pendingEvents.add(new PendingTreeEvent(ev, (byte) 0));
        }
      }
      break;
    case HierarchyEvent.TYPE_SUBTREE_REMOVED:
      // Subtree removals are handled only for a sorted tree, where they take the same
      // remove-and-reinsert path as a node change; in an unsorted tree they send nothing.
      if (!GroupTree.isSorted(tree)) {
        break;
      }
      // falls through
    case HierarchyEvent.TYPE_NODE_CHANGED:
      {
        final Node node = (Node) e.getValue();
        final Object path[] = tree.hierarchy.getPath(node);
        final int indices[] = new int[1];
        final Object children[] = new Object[1];
        // In an unsorted tree a change is sent as one change event at the node's current index.
        if (!GroupTree.isSorted(tree)) {
          indices[0] = GroupTree.getIndex(tree, node);
          children[0] = node;
          final TreeModelEvent ev = new TreeModelEvent(this, path, indices, children);
          if (pendingCount == 0) {
            fireNodesChanged(ev);
          } else {
            pendingEvents.add(new PendingTreeEvent(ev, (byte) 2));
          }
          break;
        }
        // In a sorted tree the node may move, so it is invalidated and then sent as a removal at
        // its old index and an insertion at its new one under the same parent path.
        tree.invalidate(node);
        //first remove the node from the old location
        indices[0] = GroupTree.getRemoveIndex(tree, node);
        children[0] = node;
        final TreeModelEvent removal = new TreeModelEvent(this, path, indices, children);
        if (pendingCount == 0) {
          fireNodesRemoved(removal);
        } else {
          pendingEvents.add(new PendingTreeEvent(removal, (byte) 0));
        }
        //then add the node to the new location
        final TreeModelEvent insertion = new TreeModelEvent(this, path, new int[] { GroupTree.getInsertIndex(tree, node) }, new Object[] { node });
        if (pendingCount == 0) {
          fireNodesInserted(insertion);
          // The tree is refreshed here only when the pair was sent at once; queued pairs rely on
          // the update done at batch close.
          tree.update();
        } else {
          pendingEvents.add(new PendingTreeEvent(insertion, (byte) 1));
        }
      }
      break;
    case HierarchyEvent.TYPE_SUBTREE_ADDED:
    case HierarchyEvent.TYPE_GROUP_CHANGED:
      {
        final NodeList group = (NodeList) e.getValue();

        // first, remove all children
        Node node;
        for (final NodeCursor it = group.nodes(); it.ok(); ) {
          node = it.node();
          tree.invalidate(node);
          // Each node's removal uses the path of its old parent, found with the event's node
          // object.
          final Object path[] = tree.hierarchy.getPath(GroupTree.getRemoveParent(tree, node, e.getNodeObject()), true);
          final TreeModelEvent ev = new TreeModelEvent(this, path, new int[] { GroupTree.getRemoveIndex(tree, node) }, new Object[] { node });
          if (pendingCount == 0) {
            fireNodesRemoved(ev);
          } else {
            pendingEvents.add(new PendingTreeEvent(ev, (byte) 0));
          }
          it.next();
        }

        // then add all children again
        Node root = group.firstNode();
        // All reinsertions use the path computed once from the group's first node.
        final Object rPath[] = tree.hierarchy.getPath(root);
        for (final NodeCursor it = group.nodes(); it.ok(); ) {
          node = it.node();
          final TreeModelEvent ev = new TreeModelEvent(this, rPath, new int[] { GroupTree.getInsertIndex(tree, node) }, new Object[] { node });
          if (pendingCount == 0) {
            fireNodesInserted(ev);
          } else {
            pendingEvents.add(new PendingTreeEvent(ev, (byte) 1));
          }


          //if neccessary, fire subtree added for the child:
          if (tree.hierarchy.isFolderNode(node)) {
            // Folder nodes also get insert events for their whole content, depth first.
            fireSubtreeInserted(node);
          }
          it.next();
        }
      }
      break;
    case HierarchyEvent.TYPE_EDGE_ADDED:
    case HierarchyEvent.TYPE_EDGE_REMOVED:
    case HierarchyEvent.TYPE_EDGE_CHANGED:
      //ignore
      break;
    case HierarchyEvent.TYPE_BATCH_OPENED:
      pendingCount++;
      break;
    case HierarchyEvent.TYPE_BATCH_CLOSED:
      {
        // Only the outermost close sends anything; nested closes just lower the count.
        pendingCount--;
        if (pendingCount != 0) {
          break;
        }
        // The cached children are read anew first, so a listener that reloads on a structure change
        // gets the new ones.
        tree.update();
        // None or one queued event is replayed as is; above 500 events, the whole tree is reported
        // changed from the root.
        if (pendingEvents.size() > 1) {
          if (pendingEvents.size() > 500) {
            fireStructureChanged(new TreeModelEvent(this, new Object[] { tree.getRoot() }));
          } else {
            Graph commonparent = null;
            // Otherwise the smallest shared graph is found: each path end that is a Node adds its
            // graph, merged through getNearestCommonAncestor, and any other path end forces the
            // root graph. For example, ends in graphs A, B and A give the nearest common ancestor
            // of A and B.
            for (int i = 0, n = pendingEvents.size(); i < n; i++) {
              final PendingTreeEvent tw = (PendingTreeEvent) pendingEvents.get(i);
              final Object obj = tw.event.getTreePath().getLastPathComponent();
              if (obj instanceof Node) {
                final Graph parent = ((Node) obj).getGraph();
                if (commonparent == null) {
                  commonparent = parent;
                } else if (parent != null) {
                  commonparent = tree.hierarchy.getNearestCommonAncestor(commonparent, parent);
                }
              } else {
                commonparent = tree.hierarchy.getRootGraph();
                break;
              }
            }

            if (commonparent != null) {
              final Object obj[] = tree.hierarchy.getPath(commonparent);
              final TreePath path = new TreePath(obj);
              fireStructureChanged(new TreeModelEvent(this, path));
            } else {
              // Without any common graph, the structure change is sent from the tree root.
              fireStructureChanged(new TreeModelEvent(this, new Object[] { tree.getRoot() }));
            }
          }
        } else {
          for (int i = 0, n = pendingEvents.size(); i < n; i++) {
            final PendingTreeEvent tw = (PendingTreeEvent) pendingEvents.get(i);
            tw.fire(tree.treeModelListeners);
          }
        }
        // The queue is emptied on every outermost close, including when nothing was queued.
        pendingEvents.clear();
      }
      break;
    }
  }

  /**
   * Sends an insert event for each node of the folder's inner graph at its index, recursing into
   * nested folders and queuing each event while a batch is open.
   */
  private void fireSubtreeInserted(final Node folder) {
    final Graph parent = tree.hierarchy.getInnerGraph(folder);
    Object path[] = tree.hierarchy.getPath(parent);
    final int indices[] = new int[1];
    final Object children[] = new Object[1];

    Node node;
    for (final NodeCursor it = parent.nodes(); it.ok(); ) {
      node = it.node();
      indices[0] = GroupTree.getIndex(tree, node);
      children[0] = node;
      final TreeModelEvent ev = new TreeModelEvent(this, path, indices, children);
      if (pendingCount == 0) {
        fireNodesInserted(ev);
      } else {
        pendingEvents.add(new PendingTreeEvent(ev, (byte) 1));
      }
      if (tree.hierarchy.isFolderNode(node)) {
        fireSubtreeInserted(node);
      }
      it.next();
    }
  }

  /**
   * The listener list is copied to an array first, so listeners added or removed during delivery
   * do not affect this round; a null or empty list sends nothing. The other three fire methods
   * work the same way.
   */
  private void fireNodesInserted(final TreeModelEvent e) {
    if ((tree.treeModelListeners == null) || (tree.treeModelListeners.isEmpty())) {
      return;
    }
    final TreeModelListener tml[] = new TreeModelListener[tree.treeModelListeners.size()];
    tree.treeModelListeners.toArray(tml);
    for (int j = 0; j < tml.length; j++) {
      tml[j].treeNodesInserted(e);
    }
  }

  private void fireNodesChanged(final TreeModelEvent e) {
    if ((tree.treeModelListeners == null) || (tree.treeModelListeners.isEmpty())) {
      return;
    }
    final TreeModelListener tml[] = new TreeModelListener[tree.treeModelListeners.size()];
    tree.treeModelListeners.toArray(tml);
    for (int j = 0; j < tml.length; j++) {
      tml[j].treeNodesChanged(e);
    }
  }

  private void fireStructureChanged(final TreeModelEvent e) {
    if ((tree.treeModelListeners == null) || (tree.treeModelListeners.isEmpty())) {
      return;
    }
    final TreeModelListener tml[] = new TreeModelListener[tree.treeModelListeners.size()];
    tree.treeModelListeners.toArray(tml);
    for (int j = 0; j < tml.length; j++) {
      tml[j].treeStructureChanged(e);
    }
  }

  private void fireNodesRemoved(final TreeModelEvent e) {
    if ((tree.treeModelListeners == null) || (tree.treeModelListeners.isEmpty())) {
      return;
    }
    final TreeModelListener tml[] = new TreeModelListener[tree.treeModelListeners.size()];
    tree.treeModelListeners.toArray(tml);
    for (int j = 0; j < tml.length; j++) {
      tml[j].treeNodesRemoved(e);
    }
  }
}
