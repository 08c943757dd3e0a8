/*
 * Turns graph events into entries on a listener set. While enabled, each event from the builder's
 * root graph, or from a graph that is a key in its element map, is mapped by its type code to an
 * entry holding the builder, the view and the event data. Events of other types or from other
 * graphs are dropped, and setEnabled can suspend recording entirely.
 */
package app.graphml.ports;

import app.graph.Graph;
import app.graph.GraphEdge;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.graph.GraphNode;
import app.graph.Subgraph;

final class GraphEventListener implements GraphListener {
  private final ListenerSet listeners;
  private final GraphBuilder builder;
  private boolean enabled;

  GraphEventListener(GraphBuilder builder, ListenerSet listeners) {
    this.builder = builder;
    this.listeners = listeners;
    enabled = true;
  }

  public void onGraphEvent(GraphEvent event) {
    // TRACE is read once here, so every case below sees the same value.
    boolean trace = NodeRealizer.TRACE;
    if (!enabled) return;
    Graph view = event.getGraph();
    if (!isOwnEvent(view)) return;
    // cases fall through to the following ones only while TRACE is set
    switch (event.getType()) {
      // Codes 0, 3 and 6 carry a node, 1, 5, 7 and 9 an edge, and 10 and 11 a subgraph. The cast
      // throws ClassCastException if the data has another type.
      case 0:
        listeners.add(new NodeEventEntry(builder, view, (GraphNode)event.getData()));
        if (!trace) return;
      case 3:
        listeners.add(new NodeSetEventEntry(builder, view, (GraphNode)event.getData()));
        if (!trace) return;
      case 1:
        listeners.add(new EdgeEventEntry(builder, view, (GraphEdge)event.getData()));
        if (!trace) return;
      case 5:
        listeners.add(new EdgeStateEntry(builder, view, (GraphEdge)event.getData()));
        if (!trace) return;
      case 6:
        listeners.add(new NodeStateEntry(builder, view, (GraphNode)event.getData()));
        if (!trace) return;
      case 7:
        listeners.add(new EdgeChangeEntry(builder, view, (GraphEdge)event.getData()));
        if (!trace) return;
      case 9:
        listeners.add(new EdgeCreationVisitor(builder, view, (GraphEdge)event.getData()));
        if (!trace) return;
      case 10:
        listeners.add(new SubgraphEventEntry(builder, view, (Subgraph)event.getData()));
        if (!trace) return;
      case 11:
        // Code 11 builds the same entry class as code 3, but from a subgraph.
        listeners.add(new NodeSetEventEntry(builder, view, (Subgraph)event.getData()));
        return;
      default:
        return;
    }
  }

  boolean isEnabled() {
    return enabled;
  }

  void setEnabled(boolean flag) {
    enabled = flag;
  }

  private boolean isOwnEvent(Graph view) {
    if (view == GraphBuilder.getRoot(builder)) return true;
    return GraphBuilder.getElements(builder).containsKey(view);
  }
}
