/*
 * Tests the ports package's rendering and the helpers around it by running real objects and
 * checking what they leave behind. That means pixels in a 100 by 100 white image, painter and
 * distance results, registry and config lookups, node positions after an orthogonal layout,
 * GraphML round trips, undo logs and selection flags. Most rendering tests build a GraphView, add
 * GenericNodeRealizers through realizer(), join two of them with a Connection, and then read
 * colours through rgb() or the dirty and selected flags the code under test sets. The layout tests
 * drive the layout through Holder, whose identity mappings let positions be read straight off the
 * nodes the test created.
 */
package app.graphml.ports;

import static org.junit.jupiter.api.Assertions.*;

import app.base.Graph;
import app.base.UndoableCommand;
import app.geometry.Envelope;
import app.geometry.Intersector;
import app.geometry.Point;
import app.geometry.OrientedRectangle;
import app.graph.Edge;
import app.graph.Node;
import app.graph.PathNode;
import app.io.graphml.ReferenceTable;
import app.io.graphml.input.GraphMLReader;
import app.io.graphml.input.ReferenceResolver;
import app.io.graphml.output.GraphMLWriter;
import app.io.graphml.output.IdProvider;
import app.layout.NodeLayout;
import app.layout.orthogonal.OrthogonalLayouter;
import app.util.CopyFactory;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JLabel;
import javax.swing.event.HyperlinkEvent;
import org.junit.jupiter.api.Test;

class PortsRenderingTest {
  /**
   * Builds a fresh 100 by 100 RGB image filled white, so any pixel that isn't 0xffffff afterwards
   * was drawn by the code under test; the fill graphics is disposed and each caller makes its own.
   */
  static BufferedImage image() {
    BufferedImage im = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = im.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, 100, 100);
    g.dispose();
    return im;
  }

  /**
   * Creates a 20 by 20 realizer with its top-left corner at (x, y) and registers it with the view,
   * so a realizer at (0, 40) has its centre at (10, 50).
   */
  static GenericNodeRealizer realizer(GraphView view, double x, double y) {
    GenericNodeRealizer r = new GenericNodeRealizer();
    r.setFrame(x, y, 20, 20);
    view.addRealizer(r);
    return r;
  }

  /**
   * Masks off the alpha byte, which getRGB reports for a TYPE_INT_RGB image too, so results
   * compare with plain 0xRRGGBB constants.
   */
  static int rgb(BufferedImage im, int x, int y) {
    return im.getRGB(x, y) & 0xffffff;
  }

  @Test
  void connectionRendering() {
    // The nodes span y 40 to 60, so the connection between their centres runs along y = 50 from x
    // 10 to 90; at width 2 with the highlight, rows 48 and 52 are red, row 50 is the black line
    // and row 54 lies outside both.
    GraphView view = new GraphView(new Graph());
    Connection c = new Connection(realizer(view, 0, 40), realizer(view, 80, 40));
    c.setLineStroke(new BasicStroke(2));
    c.selected = true;
    view.addConnection(c);
    BufferedImage im = image();
    view.paint(im.createGraphics());
    assertEquals(0xff0000, rgb(im, 50, 48)); // highlight, line width + 4
    assertEquals(0xff0000, rgb(im, 50, 52));
    assertEquals(0, rgb(im, 50, 50));
    assertEquals(0xffffff, rgb(im, 50, 54));
    // Painting the view leaves the connection's dirty flag cleared.
    assertFalse(c.dirty);

    // fast path: int lines from port through the bends, the given path is ignored
    c.route.add(new PathPoint(10, 20));
    c.route.add(new PathPoint(90, 20));
    // The route runs from the source centre (10, 50) up to (10, 20) and across to (90, 20), so
    // (10, 35) lies on the first leg and (50, 20) on the second, while (50, 50) on the supplied
    // straight path stays white.
    im = image();
    Graphics2D g = im.createGraphics();
    // Only this Graphics2D carries VALUE_RENDER_SPEED; the anchor case below draws on a new one
    // without it.
    g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
    GeneralPath straight = new GeneralPath();
    straight.moveTo(10, 50);
    straight.lineTo(90, 50);
    new ConnectionRenderer().renderRoute(c, c.route, straight, g, false);
    assertEquals(0, rgb(im, 50, 20));
    assertEquals(0, rgb(im, 10, 35));
    assertEquals(0xffffff, rgb(im, 50, 50));

    // an anchor carries the path on to the anchor point
    c.setSourceAnchor(new Point(10, 80));
    // Without the speed hint the supplied straight path is drawn, so (50, 50) is black, and (10,
    // 65) lies between the source centre (10, 50) and the anchor (10, 80).
    im = image();
    new ConnectionRenderer().renderRoute(c, c.route, straight, im.createGraphics(), false);
    assertEquals(0, rgb(im, 10, 65));
    assertEquals(0, rgb(im, 50, 50));
  }

  @Test
  void labelHint() {
    // The four checks give renderConnector drawing the label unless LABEL_HINT_OFF is set, and
    // renderRoute drawing none unless LABEL_HINT_ON is set.
    Connection c = new Connection(new GenericNodeRealizer(), new GenericNodeRealizer());
    c.setLabel("W");
    assertTrue(drawsLabel(c, null, false));
    assertFalse(drawsLabel(c, RenderHints.LABEL_HINT_OFF, false));
    assertFalse(drawsLabel(c, null, true));
    assertTrue(drawsLabel(c, RenderHints.LABEL_HINT_ON, true));
  }

  /** Renders c along an empty path, so only a label leaves ink. */
  static boolean drawsLabel(Connection c, Object hint, boolean route) {
    BufferedImage im = image();
    Graphics2D g = im.createGraphics();
    // A null hint leaves the graphics' default in place, the case in which renderConnector and
    // renderRoute differ.
    if (hint != null) g.setRenderingHint(RenderHints.LABEL_HINT_KEY, hint);
    if (route) new ConnectionRenderer().renderRoute(c, c.route, new GeneralPath(), g, false);
    else new ConnectionRenderer().renderConnector(c, c.route, new GeneralPath(), g, false);
    // Scans all 10 000 pixels, i % 100 giving x and i / 100 giving y, and stops at the first one
    // that isn't white.
    for (int i = 0; i < 100 * 100; i++) if (rgb(im, i % 100, i / 100) != 0xffffff) return true;
    return false;
  }

  @Test
  void pathNodePainter() {
    // The triangle lies in the unit square with apex (0.5, 0) and base along y = 1; fitted to the
    // 40 by 20 frame at (10, 10), its apex sits at (30, 10) and its base runs from (10, 30) to
    // (50, 30), which puts (30, 25) and (30, 12) inside and (12, 12) outside.
    GeneralPath triangle = new GeneralPath();
    triangle.moveTo(0, 1);
    triangle.lineTo(0.5f, 0);
    triangle.lineTo(1, 1);
    triangle.closePath();
    GeneralPathNodePainter painter = new GeneralPathNodePainter(triangle);
    Map map = new HashMap();
    map.put(Painter.class, painter);
    GenericNodeRealizer.getFactory().defineConfig("triangle", map);
    GenericNodeRealizer r = realizer(new GraphView(new Graph()), 10, 10);
    // setFrame after realizer() replaces the 20 by 20 size, and fillColor is set before
    // applyConfig; the blue pixel shows the config keeps that colour.
    r.setFrame(10, 10, 40, 20);
    r.fillColor = Color.BLUE;
    GenericNodeRealizer.getFactory().applyConfig(r, "triangle");
    BufferedImage im = image();
    r.paint(im.createGraphics());
    assertEquals(0x0000ff, rgb(im, 30, 25));
    assertEquals(0xffffff, rgb(im, 12, 12));
    assertTrue(painter.contains(r, 30, 12));
    assertFalse(painter.contains(r, 12, 12));
  }

  @Test
  void antiAliasing() {
    // Two increases and one decrease still leave ANTIALIAS_ON, and a second decrease turns it off,
    // so the calls are counted rather than acting as plain on and off switches.
    Graphics2D g = image().createGraphics();
    AntialiasHints.increaseAntialiasing(g);
    AntialiasHints.increaseAntialiasing(g);
    AntialiasHints.decreaseAntialiasing(g);
    assertEquals(RenderingHints.VALUE_ANTIALIAS_ON, g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
    AntialiasHints.decreaseAntialiasing(g);
    assertEquals(RenderingHints.VALUE_ANTIALIAS_OFF, g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
    // Painting a GraphView on a fresh graphics leaves anti-aliasing switched on in that graphics
    // afterwards.
    g = image().createGraphics();
    new GraphView(new Graph()).paint(g);
    assertEquals(RenderingHints.VALUE_ANTIALIAS_ON, g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
  }

  @Test
  void shapes() {
    // With no graph set, paint draws nothing, so the centre (20, 20) of the 20 by 20 box at (10,
    // 10) stays white; after setGraph the box is filled light grey with a black edge at x = 10.
    PaintableShape shape = new PaintableShape();
    NodeLayout box = shape.getNodeLayout(shape.createNode());
    box.setRect(10, 10, 20, 20);
    BufferedImage im = image();
    shape.paint(im.createGraphics());
    assertEquals(0xffffff, rgb(im, 20, 20));
    shape.setGraph(new Graph());
    shape.paint(im.createGraphics());
    assertEquals(Color.LIGHT_GRAY.getRGB() & 0xffffff, rgb(im, 20, 20));
    assertEquals(0, rgb(im, 10, 20));
    // CenterPoint reads the box live: 10 + 20 / 2 = 20 at first, and after the corner moves to
    // (30, 10) it gives 30 + 10 = 40 and y 10 + 10 = 20 without being rebuilt.
    CenterPoint center = new CenterPoint(shape);
    assertEquals(20, center.getCenterX());
    box.setLocation(30, 10);
    assertEquals(40, center.getCenterX());
    assertEquals(20, center.getCenterY());
  }

  @Test
  void distances() {
    // Envelopes are x, y, width, height: the second starts 3 right of x 10 and 4 below y 10, so
    // the gap is the 3-4-5 hypotenuse. For the segment, (4, 3) is 3 away perpendicularly, and (13,
    // 4) lies past the end (10, 0), so it measures sqrt(9 + 16) = 5 to that end.
    assertEquals(5, DistanceUtil.rectDistance(new Envelope(0, 0, 10, 10), new Envelope(13, 14, 5, 5)), 1e-9);
    Intersector s = new Intersector(new Point(0, 0), new Point(10, 0));
    assertEquals(3, DistanceUtil.segmentToPointDistance(s, new Point(4, 3)), 1e-9);
    assertEquals(5, DistanceUtil.segmentToPointDistance(s, new Point(13, 4)), 1e-9);
    Envelope e = new Envelope(0, 0, 10, 10);
    // The oriented rectangle's anchor (20, 10) lies 10 to the right of the envelope's edge at x =
    // 10, which gives the expected distance.
    assertEquals(10, DistanceUtil.distanceToGeometry(e, new OrientedRectangle(20, 10, 5, 10, 0, -1)), 1e-9);
    // direction (-1,0): height runs left, width runs up from the anchor
    assertEquals(0, DistanceUtil.geometryToPointDistance(new OrientedRectangle(100, 100, 10, 30, -1, 0), new Point(75, 95)), 1e-9);
    // a diamond with corners (20,0) (15,5) (20,10) (25,5)
    OrientedRectangle diamond = new OrientedRectangle(20, 0, Math.sqrt(50), Math.sqrt(50), 1, 1);
    // The nearest diamond corner (15, 5) lies 5 right of x = 10. Widening the envelope to 16
    // covers that corner, so the distance drops to 0, and (20, 5) is the diamond's centre. (25, 0)
    // lies off the edge from (20, 0) to (25, 5), on the line x - y = 20, at |25 - 0 - 20| /
    // sqrt(2) = sqrt(12.5).
    assertEquals(5, DistanceUtil.distanceToGeometry(e, diamond), 1e-9);
    assertEquals(0, DistanceUtil.distanceToGeometry(new Envelope(0, 0, 16, 10), diamond), 1e-9);
    assertEquals(0, DistanceUtil.geometryToPointDistance(diamond, new Point(20, 5)), 1e-9);
    assertEquals(Math.sqrt(12.5), DistanceUtil.geometryToPointDistance(diamond, new Point(25, 0)), 1e-9);
  }

  @Test
  void cubic() {
    // 13 = 1 + 2·2 + 0·4 + 1·8, so the arguments are taken from the constant term up.
    assertEquals(13f, new CubicPolynomial(1, 2, 0, 1).evaluate(2));
  }

  @Test
  void mouseEvent() {
    // The MouseEvent arguments are source, id, when, modifiers, x, y, clickCount, popupTrigger,
    // button; the expected string shows the doubles given to Mouse2DEvent in place of the AWT x 3
    // and y 4, next to the AWT event's other fields.
    MouseEvent awt = new MouseEvent(new JLabel(), 501, 7, MouseEvent.SHIFT_DOWN_MASK, 3, 4, 1, false, 1);
    assertEquals("Mouse2DEvent[x=12.5, y=7.25, id=MOUSE_PRESSED, when=7, modifiers=64, button=1, clickCount=1, popupTrigger=false]",
        new Mouse2DEvent(this, 12.5, 7.25, awt).toString());
  }

  @Test
  void contextRegistry() {
    // buildDefaultHandlers returns a map that accepts new entries and already holds a
    // DefaultPathCalculator but no Settings; the added ChangeListener counts activations.
    GraphView view = new GraphView(new Graph());
    ContextRegistry reg = view.getRegistry();
    Map handlers = reg.buildDefaultHandlers();
    int[] activations = {0};
    handlers.put(ChangeListener.class, (ChangeListener)h -> activations[0]++);
    reg.register("a", handlers);
    assertTrue(reg.lookup("a", PathCalculator.class) instanceof DefaultPathCalculator);
    assertNull(reg.lookup("a", Settings.class));
    Connection c = new Connection(realizer(view, 0, 0), realizer(view, 50, 0));
    view.addConnection(c);
    c.dirty = false;
    // Activating the same key twice fires the listener once, and activation marks the view's
    // connections dirty.
    reg.activate(view, "a");
    reg.activate(view, "a");
    assertEquals(1, activations[0]);
    assertTrue(c.dirty);
    assertTrue(reg.getKeys().contains("a"));
    // After unregister, lookup under that key returns null instead of the old handler.
    reg.unregister("a");
    assertNull(reg.lookup("a", PathCalculator.class));
  }

  @Test
  void registryErrors() {
    GraphView view = new GraphView(new Graph());
    ContextRegistry reg = view.getRegistry();
    // An empty map is refused for lacking a PathCalculator, and a map holding only a
    // PathCalculator is refused too, so registration needs more than that one entry; neither
    // failed call leaves a key behind, and activating an unregistered key throws.
    assertEquals("Need PathCalculator instance!",
        assertThrows(IllegalArgumentException.class, () -> reg.register("b", new HashMap())).getMessage());
    Map onlyPath = new HashMap();
    onlyPath.put(PathCalculator.class, new DefaultPathCalculator());
    assertThrows(IllegalArgumentException.class, () -> reg.register("c", onlyPath));
    assertTrue(reg.getKeys().isEmpty());
    assertThrows(IllegalArgumentException.class, () -> reg.activate(view, "x"));
  }

  @Test
  void hyperlinkContext() throws Exception {
    ServiceClassRegistry context = new ServiceClassRegistry() {};
    ContextHyperlinkEvent ev = new ContextHyperlinkEvent(this, HyperlinkEvent.EventType.ACTIVATED,
        URI.create("http://example.org").toURL(), "d", null, context);
    assertSame(context, ev.getContext());
    // lookup on a session returns the NotifyingExtension added to it with addExtension.
    ShapeBase session = new ShapeBase();
    CountingExtension ext = new CountingExtension();
    session.addExtension(ext);
    assertSame(ext, ContextHyperlinkEvent.lookup(session));
  }

  /**
   * Counts notifyChanges and clearChanges calls so the layout tests can check how often a
   * session's extension is notified and cleared.
   */
  static class CountingExtension extends NotifyingExtension {
    int notified;
    int cleared;

    public void notifyChanges() {
      notified++;
    }

    public void clearChanges() {
      cleared++;
    }
  }

  /**
   * A LayoutHolder whose internal and external nodes and edges are the same objects, so layout
   * results are read straight off the nodes the test created; the session is made once, at
   * construction, and getSession returns that one.
   */
  static class Holder extends LayoutHolder {
    final ShapeBase session = createSession();

    public ShapeBase createSession() {
      return new ShapeBase();
    }

    public ShapeBase getSession() {
      return session;
    }

    /**
     * Does nothing, leaving all setup to the tests.
     */
    protected void initialize() {
    }

    public Node toInternalNode(Node node) {
      return node;
    }

    public Node toExternalNode(Node node) {
      return node;
    }

    public Edge toInternalEdge(Edge edge) {
      return edge;
    }

    public Edge toExternalEdge(Edge edge) {
      return edge;
    }
  }

  @Test
  void layoutHolder() {
    // Four 30 by 30 nodes at the sketch positions go through the holder's default layout.
    // Afterwards every centre must lie on a 5 grid, no two nodes may overlap, and each pair must
    // keep its left-right and top-bottom order from the sketch, checked as a non-negative product
    // of the two differences.
    Holder holder = new Holder();
    ShapeBase s = holder.getSession();
    CountingExtension ext = new CountingExtension();
    s.addExtension(ext);
    Node[] n = new Node[4];
    double[][] sketch = {{0, 0}, {100, 3}, {5, 90}, {13, 185}};
    for (int i = 0; i < 4; i++) s.getNodeLayout(n[i] = s.createNode()).setRect(sketch[i][0], sketch[i][1], 30, 30);
    // a-b and a-c line up; lining up a with d would move a past c
    Edge ab = s.createEdge(n[0], n[1]), ac = s.createEdge(n[0], n[2]), da = s.createEdge(n[3], n[0]);
    holder.execute();
    for (int i = 0; i < 4; i++) {
      NodeLayout l = s.getNodeLayout(n[i]);
      assertEquals(0, l.getCenterX() % 5);
      assertEquals(0, l.getCenterY() % 5);
      for (int j = 0; j < i; j++) {
        NodeLayout m = s.getNodeLayout(n[j]);
        assertFalse(l.intersects(m));
        assertTrue((l.x - m.x) * (sketch[i][0] - sketch[j][0]) >= 0);
        assertTrue((l.y - m.y) * (sketch[i][1] - sketch[j][1]) >= 0);
      }
    }
    // ab and ac come out straight with no bends and da gets exactly one; every consecutive pair of
    // its path points shares an x or a y, so each leg is horizontal or vertical.
    assertEquals(0, s.getEdgeLayout(ab).pointCount());
    assertEquals(0, s.getEdgeLayout(ac).pointCount());
    assertEquals(1, s.getEdgeLayout(da).pointCount());
    Point p = null;
    for (PathNode c = s.getPathPoints(da).first(); c != null; c = c.next()) {
      Point q = (Point)c.getValue();
      assertTrue(p == null || p.x == q.x || p.y == q.y);
      p = q;
    }
    // One run notifies the extension once and clears it once.
    assertEquals(1, ext.notified);
    assertEquals(1, ext.cleared);

    // With the layout set to null, execute leaves node positions alone yet still clears the
    // extension a second time.
    holder.setLayout(null);
    s.getNodeLayout(n[0]).setLocation(1, 2);
    holder.execute();
    assertEquals(1, s.getNodeLayout(n[0]).x);
    assertEquals(2, ext.cleared);
  }

  @Test
  void inexactGridEnds() {
    // Both nodes are centred on the origin, a 1 by 1 inside a 2 by 1, so the layout must pull them
    // apart on a 0.3 grid while using the sketch.
    Holder holder = new Holder();
    OrthogonalLayouter layouter = new OrthogonalLayouter();
    layouter.setGridSpacing(0.3);
    layouter.setUseSketch(true);
    holder.setLayout(layouter);
    ShapeBase s = holder.getSession();
    NodeLayout a = s.getNodeLayout(s.createNode()), b = s.getNodeLayout(s.createNode());
    a.setRect(-0.5, -0.5, 1, 1);
    b.setRect(-1, -0.5, 2, 1);
    // 6 * 0.3 falls a rounding unit short of the gap of 1.8
    assertTimeoutPreemptively(Duration.ofSeconds(5), holder::execute);
    // The preemptive timeout fails the test after five seconds if execute does not return, before
    // this overlap check can run.
    assertFalse(a.intersects(b));
  }

  @Test
  void legsOnAxis() {
    Holder holder = new Holder();
    ShapeBase s = holder.getSession();
    Node a = s.createNode(), b = s.createNode();
    // the centre y of -50 reads back from the corner as -50.00000000000001
    s.getNodeLayout(a).setRect(0, -64.65, 30, 29.3);
    s.getNodeLayout(b).setRect(200, 85, 30, 30);
    Edge e = s.createEdge(a, b);
    // Every leg of the routed edge must be axis-parallel even though node a's centre is computed
    // inexactly; on failure the message prints both points.
    holder.execute();
    Point p = null;
    for (PathNode c = s.getPathPoints(e).first(); c != null; c = c.next()) {
      Point q = (Point) c.getValue();
      assertTrue(p == null || p.x == q.x || p.y == q.y, p + " " + q);
      p = q;
    }
  }

  @Test
  void offsetMapping() {
    GraphView view = new GraphView(new Graph());
    GenericNodeRealizer r = realizer(view, 10, 10);
    Connection c = new Connection(r, realizer(view, 60, 10));
    c.setSourceAnchor(new Point(30, 40));
    assertEquals(new Point(30, 40), c.getSourcePoint());
    // The anchor keeps its offset from the frame: moving the realizer's corner from (10, 10) to
    // (50, 10) shifts the source point by 40, from (30, 40) to (70, 40).
    r.setFrame(50, 10, 20, 20);
    assertEquals(new Point(70, 40), c.getSourcePoint());
  }

  @Test
  void graphCopy() {
    app.graph.Graph original = new app.graph.Graph(), target = new app.graph.Graph();
    Node u = original.createNode(), v = original.createNode();
    original.createEdge(u, v);
    List calls = new ArrayList();
    // The inner factory throws from createNode and createEdge, so GraphCopyHelper builds the copy
    // in getGraph()'s target itself and uses the factory only for the attribute callbacks: first
    // the whole graph, then the 2 mapped nodes and 1 mapped edge.
    CopyFactory inner = new CopyFactory() {
      public Node createNode(app.graph.Graph g, Node n) {
        throw new AssertionError();
      }

      public Edge createEdge(app.graph.Graph g, Node s, Node t, Edge e) {
        throw new AssertionError();
      }

      public app.graph.Graph getGraph() {
        return target;
      }

      public void copyAttributes(app.graph.Graph o, app.graph.Graph c) {
        calls.add("graph");
      }

      public void copyMappedAttributes(app.graph.Graph o, app.graph.Graph c, Map nodes, Map edges) {
        calls.add(nodes.size() + "/" + edges.size());
      }
    };
    // The returned map sends each original node to its copy, checked through the ends of the
    // copied edge.
    Map nodeMap = new GraphCopyHelper(inner).copy(original);
    assertEquals(2, target.getNodeCount());
    Edge copy = target.edges().edge();
    assertSame(nodeMap.get(u), copy.getSource());
    assertSame(nodeMap.get(v), copy.getTarget());
    assertEquals(List.of("graph", "2/1"), calls);
  }

  @Test
  void filterAndDetach() {
    // A fresh Owner's filter rejects null. o owns both shapes until taken is handed to p, and a
    // node made in kept sets o.modified. After releaseAll, kept has no owner and no longer marks
    // o, while taken stays with p.
    assertFalse(new Owner().getFilter().accepts(null));
    GraphElementOwner o = new GraphElementOwner(), p = new GraphElementOwner();
    ShapeBase kept = new ShapeBase(), taken = new ShapeBase();
    o.own(kept);
    o.own(taken);
    taken.setOwner(p);
    kept.createNode();
    assertTrue(o.modified);
    o.modified = false;
    o.releaseAll();
    kept.createNode();
    assertFalse(o.modified);
    assertNull(kept.getOwner());
    assertSame(p, taken.getOwner());
  }

  @Test
  void realizerConfigs() {
    NodeRealizerConfigs configs = GenericNodeRealizer.getFactory();
    Painter painter = (r, g) -> {};
    int[] inits = {0};
    // newMap gives the map that defineConfig takes; lookups return the stored painter and null for
    // a type the config lacks.
    Map map = configs.newMap();
    map.put(Painter.class, painter);
    map.put(Initializer.class, (Initializer)r -> inits[0]++);
    configs.defineConfig("box", map);
    assertSame(painter, configs.getConfigFor("box", Painter.class));
    assertNull(configs.getConfigFor("box", ContainsTest.class));
    GraphView view = new GraphView(new Graph());
    GenericNodeRealizer r = realizer(view, 0, 0);
    Connection c = new Connection(r, r);
    view.addConnection(c);
    c.dirty = false;
    // Applying the same config twice runs the Initializer once, and applying marks connections on
    // the realizer dirty; c joins r to itself.
    configs.applyConfig(r, "box");
    configs.applyConfig(r, "box");
    assertEquals(1, inits[0]);
    assertTrue(c.dirty);
    assertTrue(configs.getConfigNames().contains("box"));
    // removeConfig drops the name, and applying an unknown name throws with that name quoted in
    // the message.
    configs.removeConfig("box");
    assertFalse(configs.getConfigNames().contains("box"));
    assertEquals("Given configuration for GenericNodeRealizer does not exist: \"x\"",
        assertThrows(IllegalArgumentException.class, () -> configs.applyConfig(r, "x")).getMessage());
  }

  @Test
  void portLabelsRoundTrip() throws Exception {
    // The realizer's user data under the NodeDataKey is the same string the first parameter names
    // as owner, and that owner comes back resolved, while the owner "other" reads back null.
    GenericNodeRealizer r = new GenericNodeRealizer();
    NodeDataKey key = new NodeDataKey(r);
    r.setUserData(key, "label owner");
    ReferenceTable ids = new ReferenceTable();
    PortLabelModelSerializer serializer = new PortLabelModelSerializer();
    GraphMLWriter writer = new GraphMLWriter();
    writer.addSerializationHandler(serializer);
    // The writer gets ids through the IdProvider lookup and the reader resolves them through the
    // ReferenceResolver lookup; sharing one table between them is what brings the owner back.
    writer.setLookup(IdProvider.class, ids);
    writer.writeNode("n0", new app.graph.Graph().createNode(), r, new Object[] {
        new PortLabelModel(2.5, false), new PortParameter("label owner", (byte)3), new PortParameter("other", (byte)7)});
    String xml = writer.finish();
    GraphMLReader reader = new GraphMLReader();
    reader.addDeserializationHandler(serializer);
    reader.setLookup(ReferenceResolver.class, ids);
    // read returns a map keyed by node id, here holding the written objects as a list in their
    // written order.
    List read = (List)reader.read(new ByteArrayInputStream(xml.getBytes("UTF-8"))).get("n0");
    PortLabelModel model = (PortLabelModel)read.get(0);
    assertEquals(2.5, model.getOffset());
    assertFalse(model.isLocalCandidatesEnabled());
    PortParameter owned = (PortParameter)read.get(1), other = (PortParameter)read.get(2);
    assertEquals("label owner", owned.owner);
    assertEquals(3, owned.position);
    assertNull(other.owner);
    assertEquals(7, other.position);

    // without the caller's table, ids still go out and come back, only unresolved
    GraphMLWriter plain = new GraphMLWriter();
    plain.addSerializationHandler(serializer);
    plain.writeNode("n0", new app.graph.Graph().createNode(), r, new Object[] {new PortParameter("label owner", (byte)3)});
    GraphMLReader fresh = new GraphMLReader();
    fresh.addDeserializationHandler(serializer);
    owned = (PortParameter)((List)fresh.read(new ByteArrayInputStream(plain.finish().getBytes("UTF-8"))).get("n0")).get(0);
    assertNull(owned.owner);
    assertEquals(3, owned.position);

    // Corrupting the offset attribute makes read throw NumberFormatException rather than fall back
    // to a value.
    String bad = xml.replace("offset=\"2.5\"", "offset=\"abc\"");
    assertThrows(NumberFormatException.class, () -> reader.read(new ByteArrayInputStream(bad.getBytes("UTF-8"))));
  }

  @Test
  void resolvedServices() {
    SerializerRegistry a = new SerializerRegistry() {}, c = new SerializerRegistry() {};
    DeserializerRegistry b = new DeserializerRegistry() {};
    GraphFactory f = new GraphFactory() {};
    Map defaults = new HashMap(), custom = new HashMap();
    defaults.put(SerializerRegistry.class, a);
    defaults.put(DeserializerRegistry.class, b);
    custom.put(SerializerRegistry.class, c);
    custom.put(GraphFactory.class, f);
    // Each service comes from the custom map when present there and from the defaults otherwise.
    // provider is the custom c over the default a, registry falls back to b, and graphFactory
    // exists only in custom. codec and parser are in neither map, so they stay null.
    ResolvedServices s = new ResolvedServices(custom, defaults, "k");
    assertSame(c, s.provider);
    assertSame(b, s.registry);
    assertSame(f, s.graphFactory);
    assertNull(s.codec);
    assertNull(s.parser);
  }

  /**
   * Records each undo and redo in the shared log, so the test can check the order in which history
   * replays commands.
   */
  static class Step implements UndoableCommand {
    final List log;
    final String name;

    Step(List log, String name) {
      this.log = log;
      this.name = name;
    }

    public void undo() {
      log.add("undo " + name);
    }

    public void redo() {
      log.add("redo " + name);
    }
  }

  @Test
  void undoHistory() {
    // The default limit is 40. Three undos over two commands log only two, so undo past the start
    // does nothing; redo then replays c1 and makes it current.
    UndoHistory history = new UndoHistory();
    assertEquals(40, history.getLimit());
    List log = new ArrayList();
    Step c1 = new Step(log, "1"), c2 = new Step(log, "2"), c3 = new Step(log, "3");
    history.addCommand(c1);
    history.addCommand(c2);
    history.undo();
    history.undo();
    history.undo();
    assertFalse(history.canUndo());
    history.redo();
    assertEquals(List.of("undo 2", "undo 1", "redo 1"), log);
    assertSame(c1, history.getCurrent());
    // Adding c3 after an undo drops the redo branch holding c2; lowering the limit to 1 evicts the
    // older c1 and keeps the current c3.
    history.addCommand(c3);
    assertFalse(history.canRedo());
    assertFalse(history.contains(c2));
    history.setLimit(1);
    assertFalse(history.contains(c1));
    assertSame(c3, history.getCurrent());
  }

  @Test
  void commands() {
    GraphView view = new GraphView(new Graph());
    GenericNodeRealizer r = realizer(view, 0, 0);
    r.setSelected(true);
    Connection c = new Connection(r, realizer(view, 50, 0)), d = new Connection(r, r);
    view.addConnection(c);
    ElementFactory factory = new ElementFactory();
    // The realizer command clears selection on apply and sets it back on restore; restoring also
    // marks r's connection dirty.
    Command toggle = factory.createForRealizer(r);
    toggle.apply();
    assertFalse(r.isSelected());
    c.dirty = false;
    toggle.restore();
    assertTrue(r.isSelected());
    assertTrue(c.dirty);
    c.selected = d.selected = true;
    // The command for two connections clears both selections on apply and sets both again on
    // restore; d is never added to the view.
    Command pair = factory.createBetween(c, d);
    pair.apply();
    assertFalse(c.selected || d.selected);
    pair.restore();
    assertTrue(c.selected && d.selected);

    c.setColor(new Color(10, 20, 30));
    // fadeOut keeps the red, green and blue components and sets alpha to 0; restoreAll puts the
    // original opaque colour back.
    FadeSupport fade = new FadeSupport();
    fade.fadeOut(c);
    assertEquals(new Color(10, 20, 30, 0), c.getColor());
    fade.restoreAll();
    assertEquals(new Color(10, 20, 30), c.getColor());
  }
}
