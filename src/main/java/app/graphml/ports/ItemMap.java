package app.graphml.ports;

import java.util.HashMap;

import app.graph.GraphNode;

/** Maps graph items to their counterparts; an unmapped node stands for itself. */
class ItemMap extends HashMap {
  GraphNode getMappedNode(GraphNode node) {
    Object mapped = get(node);
    return mapped != null ? (GraphNode)mapped : node;
  }
}
