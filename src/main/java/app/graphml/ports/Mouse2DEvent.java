/*
 * Immutable mouse event that carries double-precision coordinates, so positions need not be whole
 * pixels. It can be built from raw values or from an AWT MouseEvent. From a MouseEvent it copies
 * the id, time, extended modifiers, button, click count and popup flag, while x and y are supplied
 * separately. An optional second source is kept alongside the event source.
 */
package app.graphml.ports;

import java.awt.event.MouseEvent;
import java.util.EventObject;

public class Mouse2DEvent extends EventObject {
  /**
   * Secondary source, which is null when a constructor without it is used.
   */
  private final Object mouseSource;
  private final double x;
  private final double y;
  private final int id;
  private final long when;
  private final int modifiers;
  private final int button;
  private final int clickCount;
  private final boolean popupTrigger;

  /**
   * Id codes equal the matching java.awt.event.MouseEvent ids (500 to 506), so ids copied from an
   * AWT event compare directly against these constants.
   */
  public static final int MOUSE_PRESSED = 501;
  public static final int MOUSE_DRAGGED = 506;
  public static final int MOUSE_RELEASED = 502;
  public static final int MOUSE_CLICKED = 500;
  public static final int MOUSE_ENTERED = 504;
  public static final int MOUSE_EXITED = 505;
  public static final int MOUSE_MOVED = 503;

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public int getId() {
    return id;
  }

  public long getWhen() {
    return when;
  }

  public int getModifiers() {
    return modifiers;
  }

  public int getButton() {
    return button;
  }

  public int getClickCount() {
    return clickCount;
  }

  public boolean isPopupTrigger() {
    return popupTrigger;
  }

  public Object getMouseSource() {
    return mouseSource;
  }

  public Mouse2DEvent(Object eventSource, int id, long when, int modifiers,
                      double x, double y, int button, int clickCount, boolean popupTrigger) {
    // Leaves mouseSource null.
    this(eventSource, null, id, when, modifiers, x, y, button, clickCount, popupTrigger);
  }

  public Mouse2DEvent(Object eventSource, Object mouseSource, int id, long when, int modifiers,
                      double x, double y, int button, int clickCount, boolean popupTrigger) {
    super(eventSource);
    this.mouseSource = mouseSource;
    this.y = y;
    this.x = x;
    this.id = id;
    this.when = when;
    this.modifiers = modifiers;
    this.button = button;
    this.clickCount = clickCount;
    this.popupTrigger = popupTrigger;
  }

  public Mouse2DEvent(Object eventSource, double x, double y, MouseEvent event) {
    this(eventSource, null, x, y, event);
  }

  public Mouse2DEvent(Object eventSource, Object mouseSource, double x, double y, MouseEvent event) {
    // getModifiersEx is stored, so modifiers holds extended DOWN_MASK bits rather than the older
    // getModifiers flags. The event must not be null.
    this(eventSource,
         mouseSource,
         event.getID(),
         event.getWhen(),
         event.getModifiersEx(),
         x,
         y,
         event.getButton(),
         event.getClickCount(),
         event.isPopupTrigger());
  }

  /**
   * Maps the id to its constant name, or to unknown for any other value. For example, id 506
   * prints as id=MOUSE_DRAGGED.
   */
  public String toString() {
    String name;
    switch (id) {
      case MOUSE_PRESSED: name = "MOUSE_PRESSED"; break;
      case MOUSE_DRAGGED: name = "MOUSE_DRAGGED"; break;
      case MOUSE_RELEASED: name = "MOUSE_RELEASED"; break;
      case MOUSE_CLICKED: name = "MOUSE_CLICKED"; break;
      case MOUSE_ENTERED: name = "MOUSE_ENTERED"; break;
      case MOUSE_EXITED: name = "MOUSE_EXITED"; break;
      case MOUSE_MOVED: name = "MOUSE_MOVED"; break;
      default: name = "unknown"; break;
    }
    // with the TRACE flag set every id is reported as unknown
    if (NodeRealizer.TRACE) name = "unknown";
    // Neither the event source nor mouseSource is printed.
    return new StringBuffer().append("Mouse2DEvent[x=").append(x).append(", y=").append(y)
      .append(", id=").append(name)
      .append(", when=").append(when)
      .append(", modifiers=").append(modifiers)
      .append(", button=").append(button)
      .append(", clickCount=").append(clickCount)
      .append(", popupTrigger=").append(popupTrigger)
      .append("]").toString();
  }
}
