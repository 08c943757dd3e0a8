package app.graphml.ports;

import app.geometry.Point;
import app.graph.PathNode;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * The drawn form of an edge: it runs between the ports of two node realizers through the bends
 * of its route, and carries the paint, stroke, label and anchor points it is drawn with.
 */
public class Connection {
  /** How a selected connection is highlighted; shared by all connections. */
  static Paint selectionPaint = Color.RED;
  static Stroke selectionStroke = new BasicStroke(2.0f);
  /** Keeps anchor points at a fixed offset from their realizers. */
  static final LocationMapping ANCHORS = new OffsetMappingFactory();

  final NodeRealizer source;
  final NodeRealizer target;
  Port sourcePort = new Port(0, 0);
  Port targetPort = new Port(0, 0);
  final Route route = new Route();
  Color color = Color.BLACK;
  Stroke lineStroke = StrokeDefaults.BASIC;
  String label;
  boolean smooth;
  boolean selected;
  boolean dirty = true;
  PointTransform sourceAnchor;
  PointTransform targetAnchor;

  public Connection(NodeRealizer source, NodeRealizer target) {
    this.source = source;
    this.target = target;
  }

  public static Paint getSelectionPaint() {
    return selectionPaint;
  }

  public static Stroke getSelectionStroke() {
    return selectionStroke;
  }

  public boolean isSmooth() {
    return smooth;
  }

  public Paint getLinePaint() {
    return color;
  }

  public Stroke getLineStroke() {
    return lineStroke;
  }

  public void setLineStroke(Stroke lineStroke) {
    this.lineStroke = lineStroke;
  }

  public void setSmooth(boolean smooth) {
    this.smooth = smooth;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public Color getColor() {
    return color;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  /** A dirty connection is drawn anew with the next paint of its view. */
  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  public NodeRealizer getSourceRealizer() {
    return source;
  }

  public NodeRealizer getTargetRealizer() {
    return target;
  }

  public Port getSourcePort() {
    return sourcePort;
  }

  public Port getTargetPort() {
    return targetPort;
  }

  public AnchorMode getSourceAnchorMode() {
    return sourceAnchor == null ? AnchorMode.NONE : AnchorMode.POINT;
  }

  public AnchorMode getTargetAnchorMode() {
    return targetAnchor == null ? AnchorMode.NONE : AnchorMode.POINT;
  }

  /** Anchors the source end at p; the anchor then moves with the source realizer. */
  public void setSourceAnchor(Point p) {
    sourceAnchor = ANCHORS.createOffsetTransform(source, p);
  }

  /** Anchors the target end at p; the anchor then moves with the target realizer. */
  public void setTargetAnchor(Point p) {
    targetAnchor = ANCHORS.createOffsetTransform(target, p);
  }

  public Point2D getSourcePoint() {
    return ANCHORS.mapPoint(source, sourceAnchor);
  }

  public Point2D getTargetPoint() {
    return ANCHORS.mapPoint(target, targetAnchor);
  }

  /** Draws the label centred between the two ports. */
  public void drawLabels(Graphics2D g) {
    if (label == null) return;
    Rectangle2D r = g.getFontMetrics().getStringBounds(label, g);
    double x = (sourcePort.getX(source) + targetPort.getX(target) - r.getWidth()) / 2;
    double y = (sourcePort.getY(source) + targetPort.getY(target) + r.getHeight()) / 2;
    g.setPaint(color);
    g.drawString(label, (float)x, (float)y);
  }

  /** A plain connection carries no annotations. */
  public void drawAnnotations(Graphics2D g) {
  }

  /** Frames each bend in the selection paint. */
  public void paintHighlightedBends(Graphics2D g) {
    g.setPaint(selectionPaint);
    g.setStroke(StrokeDefaults.BASIC);
    for (PathNode c = route.first(); c != null; c = c.next()) mark(g, (Point)c.getValue(), false);
  }

  /** Marks each bend with a small square in the line colour. */
  public void paintBends(Graphics2D g) {
    g.setPaint(color);
    for (PathNode c = route.first(); c != null; c = c.next()) mark(g, (Point)c.getValue(), true);
  }

  /** Marks both ports of a selected connection. */
  public void drawHandles(Graphics2D g) {
    if (!selected) return;
    mark(g, new Point(sourcePort.getX(source), sourcePort.getY(source)), true);
    mark(g, new Point(targetPort.getX(target), targetPort.getY(target)), true);
  }

  private static void mark(Graphics2D g, Point p, boolean fill) {
    Rectangle2D r = new Rectangle2D.Double(p.x - 3, p.y - 3, 6, 6);
    if (fill) g.fill(r); else g.draw(r);
  }
}
