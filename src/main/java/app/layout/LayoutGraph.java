package app.layout;

import app.geometry.Point;
import app.geometry.Rectangles;
import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.graph.Vertex;
import app.graph.VertexIterator;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A graph whose nodes have rectangles and whose edges have bend points and
 * port offsets; each is made on first use. Data providers are registered by
 * key.
 */
public class LayoutGraph extends Graph {

   public NodeLayout getNodeLayout(Vertex node) {
      NodeLayout layout = (NodeLayout) layouts.get(node);
      if (layout == null) {
         layouts.put(node, layout = new NodeLayout());
      }
      return layout;
   }

   public EdgeLayout getEdgeLayout(Edge edge) {
      EdgeLayout layout = (EdgeLayout) layouts.get(edge);
      if (layout == null) {
         layouts.put(edge, layout = new EdgeLayout());
      }
      return layout;
   }

   /**
    * Returns the bounds of all nodes.
    */
   public Rectangle getBounds() {
      Rectangle2D r = new Rectangle2D.Double(0, 0, -1, -1);
      for (VertexIterator it = nodes(); it.ok(); it.next()) {
         Rectangles.union(r, getNodeLayout(it.vertex()), r);
      }
      return r.getBounds();
   }

   public Rectangle getBoundingBox() {
      return getBounds();
   }

   /**
    * Moves the node so that its centre lies at (x, y).
    */
   public void setCenter(Node v, double x, double y) {
      NodeLayout l = getNodeLayout(v);
      l.setLocation(x - l.getWidth() / 2, y - l.getHeight() / 2);
   }

   /**
    * Returns the upper left corner of the node.
    */
   public Point position(Node node) {
      NodeLayout layout = getNodeLayout(node);
      return new Point(layout.x, layout.y);
   }

   public double xOf(Node node) {
      return getNodeLayout(node).x;
   }

   public double yOf(Node node) {
      return getNodeLayout(node).y;
   }

   public double widthOf(Node node) {
      return getNodeLayout(node).width;
   }

   public double heightOf(Node node) {
      return getNodeLayout(node).height;
   }

   /**
    * Returns the absolute source port: the source centre plus the offset.
    */
   public Point getSourcePoint(Edge edge) {
      return at(edge.getSource(), getSourceOffset(edge));
   }

   public Point getTargetPoint(Edge edge) {
      return at(edge.getTarget(), getTargetOffset(edge));
   }

   public Point getSourceOffset(Edge edge) {
      return getEdgeLayout(edge).sourceOffset;
   }

   public void setSourceOffset(Edge edge, Point offset) {
      getEdgeLayout(edge).sourceOffset = offset;
   }

   public Point getTargetOffset(Edge edge) {
      return getEdgeLayout(edge).targetOffset;
   }

   public void setTargetOffset(Edge edge, Point offset) {
      getEdgeLayout(edge).targetOffset = offset;
   }

   /**
    * Returns a copy of the edge's bends.
    */
   public NodeList getPoints(Edge edge) {
      return new NodeList(getEdgeLayout(edge).points);
   }

   /**
    * Replaces the edge's bends by a copy of the given points.
    */
   public void setPoints(Edge edge, NodeList points) {
      getEdgeLayout(edge).points = new NodeList(points);
   }

   /**
    * Returns the whole path: the source point, the bends and the target
    * point.
    */
   public NodeList getPathPoints(Edge edge) {
      NodeList path = getPoints(edge);
      path.insertAfter(getSourcePoint(edge), null);
      path.add(getTargetPoint(edge));
      return path;
   }

   public void addDataProvider(Object key, DataProvider provider) {
      providers.put(key, provider);
   }

   /**
    * Returns the provider registered under the key, or null.
    */
   public DataProvider getDataProvider(Object key) {
      return (DataProvider) providers.get(key);
   }

   public NodeMap property(Object key) {
      return (NodeMap) getDataProvider(key);
   }

   public NodeMap createNodeMap() {
      return new NodeMap();
   }

   /**
    * Drops every registration of the map.
    */
   public void disposeNodeMap(NodeMap map) {
      for (Iterator it = providers.values().iterator(); it.hasNext();) {
         if (it.next() == map) {
            it.remove();
         }
      }
   }

   private Point at(Node node, Point offset) {
      NodeLayout layout = getNodeLayout(node);
      return new Point(layout.getCenterX() + offset.x, layout.getCenterY() + offset.y);
   }

   private final HashMap layouts = new HashMap();
   private final HashMap providers = new HashMap();
}
