package app.graphml.ports;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.graph.Graph;
import app.graph.GraphEdge;
import app.graph.GraphNode;
import app.graph.Node;
import app.graph.NodeList;

/**
 * Builds copies of a root graph, its element graphs, and keeps them in step: a change of the root
 * or of an element is applied to all the others. Each element keeps its correspondences with the
 * root both ways, root item to element item and back.
 */
public class GraphBuilder {
  private final Graph root;
  private final Map elements = new LinkedHashMap();
  final GraphEventListener listener = new GraphEventListener(this, new ListenerAdapter(this));

  public GraphBuilder(Graph root) {
    this.root = root;
    root.addListener(listener);
  }

  /** Builds a new element graph: a copy of the root that stays in step with it. */
  public Graph build() {
    Graph element = new Graph();
    elements.put(element, new ItemMap());
    // the root's nodes come in as if moved in
    new SubgraphEventEntry(this, root, new NodeList(root.nodes())).visitNodes(element);
    element.addListener(listener);
    return element;
  }

  /** Applies an entry to the root and then to each element, leaving out the graph it comes from. */
  static void process(GraphBuilder builder, EdgeCollector entry) {
    entry.nodeMap = (ItemMap)builder.elements.get(entry.source);
    // the builder's own changes are not mirrored again
    builder.listener.setEnabled(false);
    if (entry.source != builder.root) entry.visitNodes(builder.root);
    for (Iterator it = builder.elements.keySet().iterator(); it.hasNext();) {
      Graph view = (Graph)it.next();
      if (view != entry.source) entry.visitNodes(view);
    }
    builder.listener.setEnabled(true);
  }

  static GraphNode resolveNode(GraphBuilder builder, ItemMap nodeMap, GraphNode node, Graph view) {
    return (GraphNode)resolve(builder, nodeMap, node, view);
  }

  static GraphEdge resolveEdge(GraphBuilder builder, ItemMap nodeMap, GraphEdge edge, Graph view) {
    return (GraphEdge)resolve(builder, nodeMap, edge, view);
  }

  /**
   * The counterpart in view of an item of the graph whose correspondences nodeMap holds (null for
   * the root), or null; a link left over from an earlier counterpart counts as none.
   */
  private static Object resolve(GraphBuilder builder, ItemMap nodeMap, Object item, Graph view) {
    Object original = nodeMap == null ? item : current(nodeMap, item);
    if (original == null || view == builder.root) return original;
    return current((ItemMap)builder.elements.get(view), original);
  }

  /** The correspondent of item, unless it has since been linked with another item: then null. */
  private static Object current(ItemMap map, Object item) {
    Object linked = map.get(item);
    return linked != null && map.get(linked) == item ? linked : null;
  }

  /** Creates the counterpart in view of an edge of nodeMap's graph if both its ends have one. */
  static void copyEdge(GraphBuilder builder, ItemMap nodeMap, GraphEdge edge, Graph view) {
    GraphNode source = resolveNode(builder, nodeMap, edge.getSource(), view);
    GraphNode target = resolveNode(builder, nodeMap, edge.getTarget(), view);
    if (source != null && target != null) link(builder, nodeMap, edge, view, view.createEdge((Node)source, (Node)target));
  }

  /** Records built as the counterpart in view of item, which belongs to nodeMap's graph. */
  static void link(GraphBuilder builder, ItemMap nodeMap, Object item, Graph view, Object built) {
    ItemMap map = nodeMap;
    if (view != builder.root) {
      map = (ItemMap)builder.elements.get(view);
      if (nodeMap != null) item = nodeMap.get(item);
    }
    map.set(item, built);
    map.set(built, item);
  }

  static Graph getRoot(GraphBuilder builder) {
    return builder.root;
  }

  static Map getElements(GraphBuilder builder) {
    return builder.elements;
  }
}
