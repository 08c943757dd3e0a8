package app.graphml.ports;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A node realizer whose behaviour comes from a configuration: a set of collaborators defined by
 * name in the shared NodeRealizerConfigs.
 */
public class GenericNodeRealizer extends NodeRealizer {
  private static final NodeRealizerConfigs FACTORY = new NodeRealizerConfigs();

  /** Fits a realizer to its content. */
  public interface AutoResizer {
    void doAutoResize(GenericNodeRealizer realizer);
  }

  /** What the realizer works with; autoResizer is null unless someone fits the realizer. */
  public static class Context {
    public AutoResizer autoResizer;
  }

  /** Handles user input on a realizer. */
  public interface RealizerHandler {
  }

  NodeConfig config = FACTORY.getDefaultConfig();
  public final Context context = new Context();
  final NodeLabel label = new NodeLabel(null);

  public GenericNodeRealizer() {
  }

  /** A copy of the given realizer: frame, colours, selection, and for a generic one its values. */
  public GenericNodeRealizer(NodeRealizer nr) {
    setFrame(nr.x, nr.y, nr.width, nr.height);
    fillColor = nr.fillColor;
    lineColor = nr.lineColor;
    selected = nr.selected;
    if (nr instanceof GenericNodeRealizer) copyValues((GenericNodeRealizer)nr);
  }

  public NodeRealizer createCopy(NodeRealizer nr) {
    return new GenericNodeRealizer(nr);
  }

  /** Takes the configuration and the label of the given realizer. */
  protected void copyValues(GenericNodeRealizer r) {
    config = r.config;
    label.setText(r.label.getText());
    label.getSize().setSize(r.label.getSize());
  }

  public RealizerLabel getLabel() {
    return label;
  }

  public static NodeRealizerConfigs getFactory() {
    return FACTORY;
  }

  /** Paints with the configuration's painter; without one nothing is drawn. */
  public void paint(Graphics2D g) {
    if (config.painter != null) config.painter.paint(this, g);
  }

  /** Drops layout cached under the old configuration; this realizer caches none. */
  public void invalidateLayout() {
  }

  /** Lets the view of the realizer's graph show it anew. */
  public void refreshBounds() {
    if (graph != null && graph.getManager() != null) graph.getManager().refresh(graph);
  }

  /** Called after the frame changed; the view shows the new bounds. */
  public void boundsChanged() {
    refreshBounds();
  }

  public Rectangle2D.Double getBoundingBox() {
    return new Rectangle2D.Double(x, y, width, height);
  }

  /** Adds the bounds of the realizer to the rectangle. */
  public void unionBounds(Rectangle2D r) {
    Rectangle2D.union(r, getBoundingBox(), r);
  }

  /** The handler of user input on the realizer; none by default. */
  public RealizerHandler getHandler() {
    return null;
  }

  /** Writes the frame, colours, selection and label; read reads them back. */
  public void write(ObjectOutputStream out) throws IOException {
    out.writeDouble(x);
    out.writeDouble(y);
    out.writeDouble(width);
    out.writeDouble(height);
    out.writeObject(fillColor);
    out.writeObject(lineColor);
    out.writeBoolean(selected);
    out.writeUTF(label.getText());
    out.writeDouble(label.getSize().getWidth());
    out.writeDouble(label.getSize().getHeight());
  }

  public void read(ObjectInputStream in) throws IOException, ClassNotFoundException {
    setFrame(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
    fillColor = (Color)in.readObject();
    lineColor = (Color)in.readObject();
    selected = in.readBoolean();
    label.setText(in.readUTF());
    label.getSize().setSize(in.readDouble(), in.readDouble());
  }
}
