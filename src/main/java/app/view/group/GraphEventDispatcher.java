/*
 * Keeps the manager's folder tree in step with graph changes and forwards them to hierarchy
 * listeners. Each node gets its own folder-tree node, linked by an edge from the folder of its
 * graph. The node-folder maps are filled when a node arrives, and its folder is dropped when it
 * leaves. Folders of a moved node list are re-hung under a new parent folder. Batch markers are
 * passed on as batch opened and closed events, and all other event types are ignored.
 */
package app.view.group;

import a.graph.Edge;
import a.graph.Graph;
import a.graph.GraphEvent;
import a.graph.GraphListener;
import a.graph.Node;
import a.graph.NodeCursor;
import a.graph.NodeList;

/**
 * Translates graph events into hierarchy events and keeps the folder structure of the manager up to date.
 */
class GraphEventDispatcher implements GraphListener
{
  private final GroupManager manager;

  GraphEventDispatcher(final GroupManager manager) {
    super();
    this.manager = manager;
  }

  @Override
  public void onGraphEvent(final GraphEvent e) {
    switch (e.getType()) {
    // Types 0 and 6 both treat the data as a node that has just joined the graph; the graph's
    // folder must already be in the graph-folder map, since it becomes the tail of the new edge.
    case 0:
    case 6:
      {
        final Node newNode = (Node) e.getData();
        final Graph source = e.getGraph();

        final Node oldFolder = (Node) GroupManager.getGraphFolderMap(manager).get(source);
        // Every new node gets its own folder-tree node. The edge runs from the folder of the node's
        // graph to that node.
        final Node newFolder = GroupManager.getFolderTree(manager).createNode();

        //attach new node to its new folder
        GroupManager.getNodeFolderMap(manager).put(newNode, newFolder);
        GroupManager.getFolderNodeMap(manager).set(newFolder, newNode);
        //attach new folder to the folder of the graph
        GroupManager.getFolderTree(manager).createEdge(oldFolder, newFolder);

        manager.fireHierarchyEvent(new HierarchyEvent(manager, HierarchyEvent.TYPE_NODE_ADDED, e.getGraph(), e.getData()));
      }
      break;

    case 2:
      {
        // A group node is first emptied with ungroupNodes and turned into a normal node before the
        // removal is announced.
        if (manager.isGroupNode((Node) e.getData())) {
          final NodeList children = new NodeList(manager.getChildren((Node) e.getData()));
          manager.ungroupNodes(children);
          manager.convertToNormalNode((Node) e.getData());
        }

        final Node node = (Node) e.getData();
        final Node parent = manager.getParentNode(node);
        // A node inside a group is re-parented to the graph's anchor node.
        if (manager.isGroupNode(parent)) {
          manager.setParentNode(new NodeList(node), manager.getAnchorNode(e.getGraph()));
        }
        GroupManager.getGroupedNodes(manager, e.getGraph()).remove((Node) e.getData());

        manager.fireHierarchyEvent(new HierarchyEvent(manager, HierarchyEvent.TYPE_NODE_REMOVED, e.getGraph(), e.getData()));
      }
      break;
    // Type 3 removes the folder-tree node made for this node and its node-to-folder entry.
    case 3:
      {
        final Node oldNode = (Node) e.getData();

        final Node folder = (Node) GroupManager.getNodeFolderMap(manager).get(oldNode);

        GroupManager.getFolderTree(manager).removeNode(folder);
        GroupManager.getNodeFolderMap(manager).remove(oldNode);
      }

      break;

    case 11:
      {
        final NodeList group = (NodeList) e.getData();
        // An empty list fires nothing; otherwise the graph of its first node is taken as the graph
        // all the nodes came from, and only their top-level nodes are moved.
        if (group.size() > 0) {
          final Graph oldGraph = group.firstNode().getGraph();
          final Graph newGraph = e.getGraph();

          final Node oldAnchor = manager.getAnchorNode(oldGraph);
          final Node newAnchor = manager.getAnchorNode(newGraph);

          // When isAncestor(newAnchor, oldAnchor) holds, folders go under the old anchor's folder
          // and only folder nodes are flagged to moveFolder; otherwise they go under the folder of
          // the new anchor's parent, and group nodes are flagged as well.
          if (manager.isAncestor(newAnchor, oldAnchor)) {
            final Node folder = GroupManager.getFolder(manager, oldAnchor);
            final NodeList newGroup = GroupManager.getTopLevelNodes(manager, group);

            for (final NodeCursor it = newGroup.nodes(); it.ok(); ) {
              final Node n = it.node();
              final Node f = GroupManager.getFolder(manager, n);
              final Edge link = f.firstInEdge();

              GroupManager.moveFolder(manager, f, folder, link, manager.isFolderNode(n));
              it.next();
            }
            manager.fireHierarchyEvent(new HierarchyEvent(manager, HierarchyEvent.TYPE_SUBTREE_ADDED,
                GroupManager.getParentGraph(manager, GroupManager.getGraphOfFolder(manager, folder)), newGroup));
          } else {
            final Node folder = GroupManager.getFolder(manager, manager.getParentNode(newAnchor));
            final NodeList newGroup = GroupManager.getTopLevelNodes(manager, group);

            for (final NodeCursor it = newGroup.nodes(); it.ok(); ) {
              final Node n = it.node();
              final Node f = GroupManager.getFolder(manager, n);
              final Edge link = f.firstInEdge();

              GroupManager.moveFolder(manager, f, folder, link, manager.isFolderNode(n) || manager.isGroupNode(n));
              it.next();
            }
            manager.fireHierarchyEvent(new HierarchyEvent(manager, HierarchyEvent.TYPE_SUBTREE_ADDED, newGraph, newGroup));
          }
        }
      }
      break;

    case 12:
      manager.fireHierarchyEvent(new HierarchyEvent(manager, HierarchyEvent.TYPE_BATCH_OPENED, null, null));
      break;

    case 13:
      manager.fireHierarchyEvent(new HierarchyEvent(manager, HierarchyEvent.TYPE_BATCH_CLOSED, null, null));
      break;

    default:
      return;
    }
  }
}
