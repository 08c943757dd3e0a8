package app.graphml.ports;

import app.graph.Graph;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import java.util.ArrayList;
import java.util.List;

/** Owns graphs: it listens to them and is the owner of those that are sessions. */
public class GraphElementOwner implements GraphListener, ElementOwner {
  final List graphs = new ArrayList();
  /** Set when a graph it owns changes. */
  boolean modified;

  public void own(Graph g) {
    g.addListener(this);
    if (g instanceof ShapeBase) ((ShapeBase)g).setOwner(this);
    graphs.add(g);
  }

  /** Lets go of all its graphs. */
  public void releaseAll() {
    Visitor detacher = new ElementDetacher(this);
    for (int i = 0; i < graphs.size(); i++) detacher.visit((Graph)graphs.get(i));
    graphs.clear();
  }

  public void onGraphEvent(GraphEvent e) {
    modified = true;
  }
}
