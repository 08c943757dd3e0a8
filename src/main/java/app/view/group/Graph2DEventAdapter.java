/*
 * Listens for Graph2D events and, when the graph has a GroupManager, re-announces a label text
 * change or a realizer swap on a node as a node-changed hierarchy event for that node.
 */
package app.view.group;

import a.graph.Node;
import app.graphml.ports.Graph2DEvent;
import app.graphml.ports.Graph2DListener;
import app.graphml.ports.NodeLabel;
import app.graphml.ports.NodeRealizer;
import app.graphml.ports.ProxyNodeRealizer;

/**
 * Converts label text changes and realizer changes to node-changed hierarchy events.
 */
public class Graph2DEventAdapter implements Graph2DListener
{

  @Override
  public void onGraph2DEvent(final Graph2DEvent e) {
    // get the group manager of the graph
    final GroupManager manager = GroupManager.getInstance(e.getGraph());
    // No event is fired for a graph that has no manager.
    if (manager != null) {
      Node affectedNode = null;
      final String propertyName = e.getPropertyName();
      if (e.getSubject() instanceof NodeLabel &&
          "text".equals(propertyName)) {
        affectedNode = ((NodeLabel) e.getSubject()).getNode();
      } else if (e.getSubject() instanceof Node &&
                 "realizer".equals(propertyName)) {
        affectedNode = (Node) e.getSubject();
        final NodeRealizer oldR = (NodeRealizer) e.getOldValue();
        final NodeRealizer newR = (NodeRealizer) e.getNewValue();
        // A swap between two realizers of the same type is dropped unless the new one is a
        // ProxyNodeRealizer; a null on either side, or a type change, still fires.
        if ((oldR != null) && (newR != null) &&
            oldR.getType().equals(newR.getType()) &&
            !(newR instanceof ProxyNodeRealizer)) {
          // mute event, since realizer has changed but not type
          return;
        }

      }

      if (affectedNode != null) {
        manager.fireHierarchyEvent(new HierarchyEvent(manager, HierarchyEvent.TYPE_NODE_CHANGED, affectedNode.getGraph(), affectedNode));
      }
    }
  }

}
