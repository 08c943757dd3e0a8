package app.graphml.ports;

import a.graph.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A graph whose nodes are drawn by realizers. It tells its Graph2DListeners when the realizer of a
 * node is replaced and when the text of a node label changes.
 */
public class Graph2D extends a.graph.Graph
{
  private final Map realizers = new HashMap();
  private final List graph2DListeners = new ArrayList();

  public void addGraph2DListener(final Graph2DListener l) {
    graph2DListeners.add(l);
  }

  public NodeRealizer getRealizer(final Node node) {
    return (NodeRealizer) realizers.get(node);
  }

  public void setRealizer(final Node node, final NodeRealizer realizer) {
    if (realizer instanceof GenericNodeRealizer) {
      ((GenericNodeRealizer) realizer).label.node = node;
    }
    fireGraph2DEvent(new Graph2DEvent(this, node, "realizer", realizers.put(node, realizer), realizer));
  }

  void fireGraph2DEvent(final Graph2DEvent e) {
    final Object[] ls = graph2DListeners.toArray();
    for (int i = 0; i < ls.length; i++) {
      ((Graph2DListener) ls[i]).onGraph2DEvent(e);
    }
  }
}
