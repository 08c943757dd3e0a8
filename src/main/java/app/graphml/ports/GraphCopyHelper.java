package app.graphml.ports;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Graph;
import app.graph.Node;
import app.graph.VertexIterator;
import app.util.CopyFactory;
import java.util.HashMap;
import java.util.Map;

/**
 * Copies graphs through a factory: the nodes and edges are created here, the target graph and
 * the attributes come from the given factory.
 */
public class GraphCopyHelper {
  private final CopyFactory factory;

  public GraphCopyHelper(CopyFactory factory) {
    this.factory = new DelegatingFactory(this, factory);
  }

  /**
   * Copies the nodes, then the edges between the copied nodes, then the attributes. Returns the
   * map from each original node to its copy.
   */
  public Map copy(Graph original) {
    Graph copy = factory.getGraph();
    Map nodeMap = new HashMap();
    Map edgeMap = new HashMap();
    for (VertexIterator it = original.nodes(); it.ok(); it.next()) {
      nodeMap.put(it.vertex(), factory.createNode(copy, it.vertex()));
    }
    for (EdgeIterator it = original.edges(); it.ok(); it.next()) {
      Edge e = it.edge();
      edgeMap.put(e, factory.createEdge(copy, (Node)nodeMap.get(e.getSource()), (Node)nodeMap.get(e.getTarget()), e));
    }
    factory.copyAttributes(original, copy);
    factory.copyMappedAttributes(original, copy, nodeMap, edgeMap);
    return nodeMap;
  }

  protected Node createNodeImpl(Graph graph, Node sourceNode) {
    return graph.createNode();
  }

  protected Edge createEdgeImpl(Graph graph, Node source, Node target, Edge sourceEdge) {
    return graph.createEdge(source, target);
  }
}
