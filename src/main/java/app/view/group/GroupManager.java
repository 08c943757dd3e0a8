package app.view.group;

import a.graph.Edge;
import a.graph.Graph;
import a.graph.Node;
import a.graph.NodeCursor;
import a.graph.NodeList;
import app.graph.NodeMap;
import app.graphml.ports.Graph2D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The group hierarchy of a graph. Group nodes hold their children in the same graph; folder nodes
 * hold theirs in an inner graph, whose anchor they are. The hierarchy lives in the folder tree: one
 * folder per node, linked by an edge from the folder of its parent to each folder. The root graph
 * has a folder of its own, and an inner graph shares the folder of its anchor.
 */
public class GroupManager
{
  /**
   * When not 0, a group keeps the frame size it got on closing as its group size.
   */
  static int keepClosedFrameSize;

  private static final Map instances = new WeakHashMap();

  private final Graph rootGraph;
  private final Graph folderTree = new Graph();
  private final Map graphFolderMap = new HashMap();
  private final Map nodeFolderMap = new HashMap();
  private final NodeMap folderNodeMap = new NodeMap();
  /**
   * The nodes of each graph that lie inside a group.
   */
  private final Map groupedNodes = new HashMap();
  private final Map innerGraphs = new HashMap();
  private final Map anchors = new HashMap();
  private final Set groupNodes = new HashSet();
  private final List listeners = new ArrayList();
  private final GraphEventDispatcher dispatcher = new GraphEventDispatcher(this);

  /**
   * Manages the hierarchy of the given graph, which should have no nodes yet.
   */
  public GroupManager(final Graph graph) {
    rootGraph = graph;
    graphFolderMap.put(graph, folderTree.createNode());
    manage(graph);
  }

  private void manage(final Graph graph) {
    instances.put(graph, this);
    graph.addListener(dispatcher);
    if (graph instanceof Graph2D) {
      ((Graph2D) graph).addGraph2DListener(new Graph2DEventAdapter());
    }
  }

  /**
   * Returns the manager of the graph, or null.
   */
  public static GroupManager getInstance(final Graph graph) {
    return (GroupManager) instances.get(graph);
  }

  public void addHierarchyListener(final HierarchyListener l) {
    listeners.add(l);
  }

  public void fireHierarchyEvent(final HierarchyEvent e) {
    final Object[] ls = listeners.toArray();
    for (int i = 0; i < ls.length; i++) {
      ((HierarchyListener) ls[i]).hierarchyChanged(e);
    }
  }

  public Graph getRootGraph() {
    return rootGraph;
  }

  public boolean isGroupNode(final app.graph.Node node) {
    return groupNodes.contains(node);
  }

  public void convertToGroupNode(final Node node) {
    groupNodes.add(node);
  }

  public void convertToNormalNode(final Node node) {
    groupNodes.remove(node);
  }

  public boolean isFolderNode(final Node node) {
    return innerGraphs.containsKey(node);
  }

  /**
   * Makes the node a folder node with a new, empty inner graph of the same kind as the node's
   * graph, which this manager manages too.
   */
  public Graph createInnerGraph(final Node folder) {
    final Graph inner = folder.getGraph() instanceof Graph2D ? new Graph2D() : new Graph();
    innerGraphs.put(folder, inner);
    anchors.put(inner, folder);
    graphFolderMap.put(inner, getFolder(this, folder));
    manage(inner);
    return inner;
  }

  public Graph getInnerGraph(final Node folder) {
    return (Graph) innerGraphs.get(folder);
  }

  /**
   * Returns the folder node whose inner graph this is, or null for the root graph.
   */
  public Node getAnchorNode(final Graph graph) {
    return (Node) anchors.get(graph);
  }

  /**
   * Returns the group node that holds the node, else the anchor of its graph.
   */
  public Node getParentNode(final Node node) {
    final app.graph.Edge link = getFolder(this, node).firstInEdge();
    return link == null ? null : (Node) folderNodeMap.get(link.getSource());
  }

  /**
   * Returns the children of the node, or of the root graph for null, in the order they came.
   */
  public NodeList getChildren(final Node node) {
    final NodeList children = new NodeList();
    for (app.graph.Edge e = getFolder(this, node).firstOutEdge(); e != null; e = e.nextOutEdge()) {
      children.insertAfter(folderNodeMap.get(e.getTarget()), null);
    }
    return children;
  }

  /**
   * Returns the nodes of the graph, each group node followed by its contents.
   */
  public List nodes(final Graph graph) {
    final List nodes = new ArrayList();
    addContents(getAnchorNode(graph), nodes);
    return nodes;
  }

  private void addContents(final Node parent, final List nodes) {
    for (NodeCursor nc = getChildren(parent).nodes(); nc.ok(); nc.next()) {
      nodes.add(nc.node());
      if (isGroupNode(nc.node())) {
        addContents(nc.node(), nodes);
      }
    }
  }

  /**
   * Returns an iterator over the given nodes in their order.
   */
  public Iterator iterator(final List nodes) {
    return nodes.iterator();
  }

  /**
   * Null, the root anchor, is an ancestor of every node.
   */
  public boolean isAncestor(final Node ancestor, final Node node) {
    if (ancestor == null) {
      return true;
    }
    for (Node p = getParentNode(node); p != null; p = getParentNode(p)) {
      if (p == ancestor) {
        return true;
      }
    }
    return false;
  }

  /**
   * Puts the nodes under the given parent: a group node of their graph, or its anchor.
   */
  public void setParentNode(final NodeList nodes, final Node parent) {
    final Node folder = getFolder(this, parent);
    for (final NodeCursor it = nodes.nodes(); it.ok(); it.next()) {
      final Node n = it.node();
      final Node old = getParentNode(n);
      moveFolder(this, getFolder(this, n), folder, getFolder(this, n).firstInEdge(), false);
      if (isGroupNode(parent)) {
        getGroupedNodes(this, n.getGraph()).add(n);
      } else {
        getGroupedNodes(this, n.getGraph()).remove(n);
      }
      fireHierarchyEvent(new HierarchyEvent(this, HierarchyEvent.TYPE_GROUP_CHANGED, old, new NodeList(n)));
    }
  }

  /**
   * Moves each node that lies in a group up to the parent of that group.
   */
  public void ungroupNodes(final NodeList nodes) {
    for (final NodeCursor it = nodes.nodes(); it.ok(); it.next()) {
      final Node p = getParentNode(it.node());
      if (isGroupNode(p)) {
        setParentNode(new NodeList(it.node()), getParentNode(p));
      }
    }
  }

  /**
   * The path of tree nodes from the root graph down to the parent of a node, or, with self, to
   * the node itself. For a graph it ends at the graph's anchor.
   */
  public Object[] getPath(final Object node, final boolean self) {
    final LinkedList path = new LinkedList();
    for (Node n = node instanceof Graph ? getAnchorNode((Graph) node) : self ? (Node) node : getParentNode((Node) node); n != null; n = getParentNode(n)) {
      path.addFirst(n);
    }
    path.addFirst(rootGraph);
    return path.toArray();
  }

  public Object[] getPath(final Object node) {
    return getPath(node, false);
  }

  public Graph getNearestCommonAncestor(final Graph g1, final Graph g2) {
    for (Graph g = g1; g != null; g = getParentGraph(this, g)) {
      for (Graph h = g2; h != null; h = getParentGraph(this, h)) {
        if (g == h) {
          return g;
        }
      }
    }
    return rootGraph;
  }

  static Map getGraphFolderMap(final GroupManager gm) {
    return gm.graphFolderMap;
  }

  static Graph getFolderTree(final GroupManager gm) {
    return gm.folderTree;
  }

  static Map getNodeFolderMap(final GroupManager gm) {
    return gm.nodeFolderMap;
  }

  static NodeMap getFolderNodeMap(final GroupManager gm) {
    return gm.folderNodeMap;
  }

  static Set getGroupedNodes(final GroupManager gm, final Graph graph) {
    Set nodes = (Set) gm.groupedNodes.get(graph);
    if (nodes == null) {
      gm.groupedNodes.put(graph, nodes = new HashSet());
    }
    return nodes;
  }

  /**
   * Returns the folder of the node; null stands for the root anchor.
   */
  static Node getFolder(final GroupManager gm, final Node node) {
    return (Node) (node == null ? gm.graphFolderMap.get(gm.rootGraph) : gm.nodeFolderMap.get(node));
  }

  /**
   * Returns the nodes of the list that have no ancestor in the list.
   */
  static NodeList getTopLevelNodes(final GroupManager gm, final NodeList nodes) {
    final Set all = new HashSet();
    for (final NodeCursor it = nodes.nodes(); it.ok(); it.next()) {
      all.add(it.node());
    }
    final NodeList top = new NodeList();
    for (final NodeCursor it = nodes.nodes(); it.ok(); it.next()) {
      Node p = gm.getParentNode(it.node());
      while (p != null && !all.contains(p)) {
        p = gm.getParentNode(p);
      }
      if (p == null) {
        top.add(it.node());
      }
    }
    return top;
  }

  /**
   * Hangs the folder, with its subtree, under a new parent folder by turning its parent link, the
   * folder's in-edge, to come from that parent.
   */
  static void moveFolder(final GroupManager gm, final Node folder, final Node parent, final Edge link, final boolean subtree) {
    gm.folderTree.changeEdge(link, parent, folder);
  }

  /**
   * Returns the graph that holds the graph's anchor, or null for the root graph.
   */
  static Graph getParentGraph(final GroupManager gm, final Graph graph) {
    final Node anchor = gm.getAnchorNode(graph);
    return anchor == null ? null : anchor.getGraph();
  }

  /**
   * Returns the graph whose nodes hang under the folder: the inner graph of its node, or the
   * root graph for the root folder.
   */
  static Graph getGraphOfFolder(final GroupManager gm, final Node folder) {
    final Node node = (Node) gm.folderNodeMap.get(folder);
    return node == null ? gm.rootGraph : gm.getInnerGraph(node);
  }
}
