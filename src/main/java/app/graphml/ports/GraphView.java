package app.graphml.ports;

import app.base.Graph;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;

/**
 * Shows a graph: it paints the graph's connections and node realizers with the render strategy
 * and path calculator of its active context entry, under its anti-aliasing handler.
 */
public class GraphView extends ContextHolder {
  static final RenderStrategy DEFAULT_STRATEGY = new ConnectionRenderer();

  final Graph graph;
  final List realizers = new ArrayList();
  final List connections = new ArrayList();
  AntiAliasingHandler antiAliasing = new DesktopAntiAliasing();
  double zoom = 1;
  final Point2D.Double center = new Point2D.Double();
  /** The component the view is drawn on, centred on center at zoom. */
  final JComponent canvas = new JComponent() {
    protected void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D)g.create();
      g2.translate(getWidth() / 2.0, getHeight() / 2.0);
      g2.scale(zoom, zoom);
      g2.translate(-center.x, -center.y);
      GraphView.this.paint(g2);
      g2.dispose();
    }
  };

  public GraphView(Graph graph) {
    this.graph = graph;
    graph.setManager(this);
  }

  public void addRealizer(NodeRealizer realizer) {
    realizer.graph = graph;
    realizers.add(realizer);
  }

  public void addConnection(Connection conn) {
    connections.add(conn);
  }

  /** Paints the connections, then the realizers over their ends. */
  public void paint(Graphics2D g) {
    antiAliasing.apply(this, g);
    RegistryEntry entry = getEntry(this);
    RenderStrategy strategy = entry.renderStrategy != null ? entry.renderStrategy : DEFAULT_STRATEGY;
    for (int i = 0; i < connections.size(); i++) {
      Connection c = (Connection)connections.get(i);
      strategy.renderConnector(c, c.route, entry.pathCalculator.calcPath(c), g, c.selected);
      c.setDirty(false);
    }
    for (int i = 0; i < realizers.size(); i++) ((NodeRealizer)realizers.get(i)).paint(g);
  }

  public double getZoom() {
    return zoom;
  }

  public void setZoom(double zoom) {
    this.zoom = zoom;
  }

  public Point2D getCenter() {
    return new Point2D.Double(center.x, center.y);
  }

  public Point2D getViewCenter() {
    return getCenter();
  }

  public void setCenter(double x, double y) {
    center.setLocation(x, y);
  }

  public Component getCanvasComponent() {
    return canvas;
  }

  /** Shows the current zoom and centre. */
  public void updateView() {
    canvas.repaint();
  }

  public void refresh() {
    refresh(graph);
  }

  /** Marks the connections of the shown graph to be drawn anew and repaints the canvas. */
  public void refresh(Graph g) {
    if (g != graph) return;
    for (int i = 0; i < connections.size(); i++) ((Connection)connections.get(i)).setDirty(true);
    canvas.repaint();
  }
}
