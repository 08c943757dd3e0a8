/*
 * Realizer for a group node that can be shown open or closed. Besides the frame, it keeps a group
 * width and height that setClosed trades with the frame on each state change, and a separate set
 * of insets for each state. When the context has an auto-resizer, inset changes, bounds queries on
 * a dirty realizer and bounds unions run it, and getHandler hands out a GroupNodeHandler. The
 * state is written to and read from object streams behind a version byte.
 */
package app.view.group;

import a.geometry.Insets2D;
import a.io.UnsupportedVersionException;
import app.graphml.ports.GenericNodeRealizer;
import app.graphml.ports.NodeRealizer;
import app.graphml.ports.RealizerLabel;
import app.graphml.ports.ShapeSupport;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * Realizer for group nodes. A group node can be open or closed, and each state has its own insets.
 * The group width and height are kept separately from the node's own size.
 */
public class GroupNodeRealizer extends GenericNodeRealizer implements GroupFeature
{
  private boolean autoResize = true;
  private boolean closed;
  /**
   * Set by setClosed and unionBounds; getBoundingBox runs the auto-resizer while it is set and
   * does not clear it itself.
   */
  private boolean dirty;
  /**
   * Closed-state size: setClosed sizes the frame from it when closing and saves the frame size
   * back into it when opening.
   */
  private double groupWidth = 100;
  private double groupHeight = 80;

  private double closedLeft;
  private double closedRight;
  private double closedTop;
  private double closedBottom;

  private double openLeft = 15;
  private double openTop = 15;
  private double openRight = 15;
  private double openBottom = 15;

  /**
   * Guard set while unionBounds runs the auto-resizer, so a nested unionBounds call returns at
   * once.
   */
  private boolean notifying;
  private GroupNodeHandler handler;

  /**
   * Lookup keys, each loaded by name on the first createLookup call and reused afterwards.
   */
  static Class cachedClassE; //! cache class
  static Class cachedClassUV;
  static Class cachedClassZM;

  static Class cachedClassSK;
  static Class cachedClassRX; //! cache class
  static Class cachedClassSh;
  static Class cachedClassS0;


  @Override
  public NodeRealizer createCopy(final NodeRealizer realizer) {
    return new GroupNodeRealizer(realizer);
  }

  @Override
  public boolean isClosed() {
    return closed;
  }

  @Override
  public void setClosed(final boolean closed) {
    // Nothing happens when the state does not change, so no resize or bounds notice is sent.
    if (this.closed != closed) {
      this.closed = closed;
      if (closed) {
        final RealizerLabel label = getLabel();
        if (label != null) {
          // Closing never makes the group smaller than its label: with a group size of 100 x 80
          // and a 120 x 20 label, the frame becomes 120 x 80.
          final double minWidth = label.getSize().getWidth();
          final double minHeight = label.getSize().getHeight();

          if (groupWidth < minWidth) {
            groupWidth = minWidth;
          }
          if (groupHeight < minHeight) {
            groupHeight = minHeight;
          }
        }
        super.setFrame(x, y, groupWidth, groupHeight);
        // With keepClosedFrameSize non-zero, the size the frame actually got is stored back as the
        // group size.
        if (GroupManager.keepClosedFrameSize != 0) {
          groupWidth = width;
          groupHeight = height;
        }
      } else {
        // Opening leaves the frame as it is and only saves its size as the group size for the next
        // close.
        groupWidth = width;
        groupHeight = height;
      }
      setDirty(true);
      boundsChanged();
    }
  }

  /**
   * Sets the insets of the closed state.
   */
  public void setClosedInsetsFrom(final Insets insets) {
    setClosedInsets(new Insets2D(insets));
  }

  /**
   * Sets the insets of the closed state.
   */
  public void setClosedInsets(final Insets2D o) {
    closedLeft = o.left;
    closedTop = o.top;
    closedBottom = o.bottom;
    closedRight = o.right;
    // The new insets take effect at once when an auto-resizer is present; otherwise they are only
    // stored.
    if (context.autoResizer != null) {
      context.autoResizer.doAutoResize(this);
    }
  }

  public GroupNodeRealizer() {
    setAutoResize(true);
  }

  public GroupNodeRealizer(final NodeRealizer nr) {
    super(nr);
    if (nr instanceof GroupNodeRealizer) {
      copyValues((GroupNodeRealizer) nr);
    }
  }

  @Override
  protected void copyValues(final GenericNodeRealizer realizer) {
    // Auto-resize is off while the other values are set, and the source's flag is copied last;
    // setClosed runs after the group size is copied, so a state change to closed uses the copied
    // size.
    setAutoResize(false);
    super.copyValues(realizer);
    if (realizer instanceof GroupNodeRealizer) {
      final GroupNodeRealizer other = (GroupNodeRealizer) realizer;
      setClosedInsets(other.getClosedInsets());
      setOpenInsets(other.getOpenInsets());
      setGroupWidth(other.getGroupWidth());
      setGroupHeight(other.getGroupHeight());
      setClosed(other.isClosed());
      setAutoResize(other.getAutoResize());
    }
  }

  public Insets2D getClosedInsets() {
    return new Insets2D(closedLeft, closedRight, closedTop, closedBottom);
  }

  public Insets2D getOpenInsets() {
    return new Insets2D(openLeft, openRight, openTop, openBottom);
  }

  /**
   * Builds a map from lookup classes to support objects: the first three keys share one
   * EditModeSupport, and the last four share one HitTestSupport built on a new ShapeSupport.
   */
  public static Map createLookup() {
    final Map map = getFactory().newMap();

    final ShapeSupport shapeSupport = new ShapeSupport();
    final HitTestSupport pointHitTest = new HitTestSupport(shapeSupport);
    final EditModeSupport nodeEditMode = new EditModeSupport();

    map.put(cachedClassE == null ? (cachedClassE = loadClass("a.j.F.E")) : cachedClassE, nodeEditMode);
    map.put(cachedClassUV == null ? (cachedClassUV = loadClass("a.j.uV")) : cachedClassUV, nodeEditMode);
    map.put(cachedClassZM == null ? (cachedClassZM = loadClass("a.j.ZM")) : cachedClassZM, nodeEditMode);


    map.put(cachedClassSK == null ? (cachedClassSK = loadClass("a.j.sK")) : cachedClassSK, pointHitTest);
    map.put(cachedClassRX == null ? (cachedClassRX = loadClass("a.j.rX")) : cachedClassRX, pointHitTest);
    map.put(cachedClassSh == null ? (cachedClassSh = loadClass("a.j.Sh")) : cachedClassSh, pointHitTest);
    map.put(cachedClassS0 == null ? (cachedClassS0 = loadClass("a.j.S0")) : cachedClassS0, pointHitTest);


    
    return map;
  }


  public void setGroupWidth(double f) {
    groupWidth = f;
  }

  public void setGroupHeight(double f) {
    groupHeight = f;
  }

  @Override
  public boolean getAutoResize() {
    return autoResize;
  }

  @Override
  public void setAutoResize(final boolean autoResize) {
    this.autoResize = autoResize;
  }

  @Override
  public void unionBounds(final Rectangle2D rectangle2D) {
    if (notifying) {
      return;
    }
    // The group is marked dirty and resized before its bounds are added, and the guard is cleared
    // in finally even if resizing throws.
    if (context.autoResizer != null) {
      setDirty(true);
      try {
        notifying = true;
        context.autoResizer.doAutoResize(this);
      } finally {
        notifying = false;
      }
    }

    super.unionBounds(rectangle2D);
  }

  public boolean isDirty() {
    return dirty;
  }

  public void setDirty(final boolean dirty) {
    this.dirty = dirty;
  }

  public double getGroupWidth() {
    return groupWidth;
  }

  public double getGroupHeight() {
    return groupHeight;
  }

  @Override
  public Rectangle2D.Double getBoundingBox() {
    // Resizing is put off until the bounds are asked for; a clean realizer, or one without an
    // auto-resizer, returns the stored box.
    if (isDirty() && context.autoResizer != null) {
      context.autoResizer.doAutoResize(this);
      boundsChanged();
    }

    return super.getBoundingBox();
  }

  @Override
  public RealizerHandler getHandler() {
    // One handler is created and kept while an auto-resizer exists; without one, the cached
    // handler is dropped and the superclass handler is used.
    if (context.autoResizer != null) {
      if (handler == null) {
        handler = new GroupNodeHandler(this);
      }
      return handler;
    }
    handler = null;
    return super.getHandler();
  }

  public static HierarchyListener createEditMode() {
    return new GroupHierarchyListener();
  }


  public void setOpenInsetsFrom(final Insets ins) {
    this.setOpenInsets(new Insets2D(ins));
  }

  /**
   * Sets the insets of the open state.
   */
  public void setOpenInsets(final Insets2D o) {
    openTop = o.top;
    openLeft = o.left;
    openRight = o.right;
    openBottom = o.bottom;
    if (context.autoResizer != null) {
      context.autoResizer.doAutoResize(this);
    }
  }

  /**
   * Provide custom serialization support.
   *
   * @serialData Super class GenericNodeRealizer, then an instance of GroupNodeRealizer is emitted as follows
   * <ul>
   * <li>boolean autoResize value</li>
   * <li>double groupHeight value</li>
   * <li>double groupWidth value</li>
   * <li>double closedTop value</li>
   * <li>double closedRight value</li>
   * <li>double closedLeft value</li>
   * <li>double closedBottom value</li>
   * <li>double openTop value</li>
   * <li>double openRight value</li>
   * <li>double openLeft value</li>
   * <li>double openBottom value</li>
   * <li>boolean closed value</li>
   * </ul>
   */
  public void write(final ObjectOutputStream stream) throws IOException {
    // read must take the fields in exactly this order, since no names or lengths are written.
    stream.writeByte(0); //version
    super.write(stream);
    stream.writeBoolean(autoResize);
    stream.writeDouble(groupHeight);
    stream.writeDouble(groupWidth);
    stream.writeDouble(closedTop);
    stream.writeDouble(closedRight);
    stream.writeDouble(closedLeft);
    stream.writeDouble(closedBottom);
    stream.writeDouble(openTop);
    stream.writeDouble(openRight);
    stream.writeDouble(openLeft);
    stream.writeDouble(openBottom);
    stream.writeBoolean(closed);
  }

  /**
   * A missing class is rethrown as NoClassDefFoundError with the same message.
   */
  static Class loadClass(String string) {
    try {
      return Class.forName(string);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Reads the data written by {@link #write(ObjectOutputStream)}.
   */
  public void read(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    // Only version 0 is understood; any other leading byte throws UnsupportedVersionException
    // before the superclass data is read.
    switch (stream.readByte()) {
    case 0:
      super.read(stream);
      autoResize = stream.readBoolean();
      groupHeight = stream.readDouble();
      groupWidth = stream.readDouble();
      closedTop = stream.readDouble();
      closedRight = stream.readDouble();
      closedLeft = stream.readDouble();
      closedBottom = stream.readDouble();
      openTop = stream.readDouble();
      openRight = stream.readDouble();
      openLeft = stream.readDouble();
      openBottom = stream.readDouble();
      closed = stream.readBoolean();
      return;
    default:
      throw new UnsupportedVersionException();
    }
  }
}
