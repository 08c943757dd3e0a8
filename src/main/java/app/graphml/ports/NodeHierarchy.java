package app.graphml.ports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.graph.Graph;
import app.graph.Node;
import app.graph.VertexIterator;

/** Which nodes are groups and which group holds each node. */
class NodeHierarchy {
  private final Map parents = new HashMap();
  private final Set groups = new HashSet();

  /** Puts node into group, which becomes a group node. */
  void setParent(Node node, Node group) {
    parents.put(node, group);
    groups.add(group);
  }

  Node getParent(Node node) {
    return (Node)parents.get(node);
  }

  boolean isGroupNode(Node node) {
    return groups.contains(node);
  }

  List nodes(Graph graph) {
    List nodes = new ArrayList();
    for (VertexIterator it = graph.nodes(); it.ok(); it.next()) nodes.add(it.vertex());
    return nodes;
  }

  /** Iterates the nodes top-level first, each group followed by its contents. */
  Iterator iterator(List nodes) {
    List top = new ArrayList();
    Map children = new HashMap();
    for (int i = 0; i < nodes.size(); i++) {
      Node parent = getParent((Node)nodes.get(i));
      if (parent == null) top.add(nodes.get(i));
      else ((List)children.computeIfAbsent(parent, k -> new ArrayList())).add(nodes.get(i));
    }
    List ordered = new ArrayList();
    addTrees(top, children, ordered);
    return ordered.iterator();
  }

  private static void addTrees(List nodes, Map children, List ordered) {
    for (int i = 0; i < nodes.size(); i++) {
      ordered.add(nodes.get(i));
      List contents = (List)children.get(nodes.get(i));
      if (contents != null) addTrees(contents, children, ordered);
    }
  }
}
