package app.graphml.ports;

import app.graph.GraphNode;
import app.graph.NodeMap;

/** Maps graph items to their counterparts; an unmapped node stands for itself. */
class ItemMap extends NodeMap {
  GraphNode getMappedNode(GraphNode node) {
    Object mapped = get(node);
    return mapped != null ? (GraphNode)mapped : node;
  }
}
