package app.graphml.ports;

import app.base.Graph;
import app.graph.ItemCursor;
import app.layout.LayoutGraph;
import java.awt.Color;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * A layout graph that belongs to a shown graph. It is painted there within its bounds, changed
 * inside an update bracket, held by an owner, and carries extensions that record its changes.
 */
public class ShapeBase extends LayoutGraph {
  Color fillColor = Color.LIGHT_GRAY;
  Color lineColor = Color.BLACK;
  private Graph graph;
  private ElementOwner owner;
  private final List extensions = new ArrayList();
  private int updates;

  /** Returns the shown graph this belongs to, or null. */
  public Graph getGraph() {
    return graph;
  }

  public void setGraph(Graph graph) {
    this.graph = graph;
  }

  public ElementOwner getOwner() {
    return owner;
  }

  public void setOwner(ElementOwner owner) {
    this.owner = owner;
  }

  /** Returns the painter that draws this in the given graph: fill, then outline. */
  PaintableBase getPainter(Graph g) {
    PaintableBase painter = new DualPhasePainter();
    painter.shape = this;
    return painter;
  }

  /** The bounds of the nodes and bends. */
  public Rectangle getShapeBounds() {
    return super.getBounds();
  }

  public boolean isEmpty() {
    return getNodeCount() == 0;
  }

  public void beginUpdate() {
    updates++;
  }

  /** The outermost end lets the view of the shown graph show all changes at once. */
  public void endUpdate() {
    if (--updates == 0 && graph != null && graph.getManager() != null) graph.getManager().refresh(graph);
  }

  /** Readies the graph for a layout run; a session mirroring another graph copies it here. */
  public void prepare() {
  }

  /** Adds an extension; a notifying one is attached to this graph, see NotifyingExtension.get. */
  public void addExtension(Extension ext) {
    extensions.add(ext);
    if (ext instanceof NotifyingExtension) NotifyingExtension.ATTACHED.put(this, ext);
  }

  public ItemCursor extensions() {
    return new ItemCursor() {
      int i;

      public boolean ok() {
        return i < extensions.size();
      }

      public Object current() {
        return extensions.get(i);
      }

      public void advance() {
        i++;
      }
    };
  }
}
