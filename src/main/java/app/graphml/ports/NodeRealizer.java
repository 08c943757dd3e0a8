package app.graphml.ports;

import app.base.Graph;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.Map;

/**
 * The drawn form of a node: its bounds, colours and selection state, the graph it is shown in
 * and user data under NodeDataKeys.
 */
public abstract class NodeRealizer implements RealizerHolder {
  /** Static switches; false is normal behaviour. */
  public static boolean TRACE;
  public static boolean debugMode;
  public static boolean enabled;

  protected double x;
  protected double y;
  protected double width = 30;
  protected double height = 30;
  Color fillColor = Color.WHITE;
  Color lineColor = Color.BLACK;
  boolean selected;
  Graph graph;
  final Map userData = new HashMap();

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }

  public void setFrame(double x, double y, double width, double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public Color getFillColor() {
    return fillColor;
  }

  public Color getLineColor() {
    return lineColor;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  /** Returns the graph the realizer is shown in, or null. */
  public Graph getGraph() {
    return graph;
  }

  public Object getUserData(NodeDataKey key) {
    return userData.get(key);
  }

  public void setUserData(NodeDataKey key, Object value) {
    userData.put(key, value);
  }

  /** The kind of the realizer; realizers of one kind give equal types. */
  public Object getType() {
    return getClass();
  }

  public NodeRealizer getRealizer() {
    return this;
  }

  public abstract void paint(Graphics2D g);
}
