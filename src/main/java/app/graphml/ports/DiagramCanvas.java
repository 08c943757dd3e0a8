/*
 * Dropped data reaches the sink passed to the DropHandler's listener, which appends it and its
 * drop point to two lists and repaints; paintComponent then draws each item as text at its point.
 */
package app.graphml.ports;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/** A canvas that takes dropped text and shows each piece where it was dropped. */
public class DiagramCanvas extends JComponent {
  private static final DataFlavor[] FLAVORS = {DataFlavor.stringFlavor};
  /**
   * items and locations are parallel lists: index i of each belongs to the same drop, so they must
   * grow together.
   */
  final List items = new ArrayList();
  final List locations = new ArrayList();

  public DiagramCanvas() {
    // The DropTarget constructor registers itself with this component, so the new object needs no
    // field.
    new DropTarget(this, new DropHandler(this).listener((data, location) -> {
      items.add(data);
      locations.add(location);
      repaint();
    }));
  }

  static DataFlavor[] getAcceptedFlavors() {
    return FLAVORS;
  }

  static boolean acceptsDrag(DropTargetDragEvent e, DataFlavor[] flavors) {
    // True if the drag offers any of the flavours; an empty array accepts nothing.
    for (int i = 0; i < flavors.length; i++) if (e.isDataFlavorSupported(flavors[i])) return true;
    return false;
  }

  static boolean acceptsDrop(DropTargetDropEvent e, DataFlavor[] flavors) {
    for (int i = 0; i < flavors.length; i++) if (e.isDataFlavorSupported(flavors[i])) return true;
    return false;
  }

  /** The payload in the first accepted flavour it offers, or null. */
  Object extractData(Transferable t) {
    // Only the first supported flavour is read; if reading it throws, the result is null and no
    // later flavour is tried.
    for (int i = 0; i < FLAVORS.length; i++) {
      if (!t.isDataFlavorSupported(FLAVORS[i])) continue;
      try {
        return t.getTransferData(FLAVORS[i]);
      } catch (Exception e) {
        return null;
      }
    }
    return null;
  }

  protected void paintComponent(Graphics g) {
    for (int i = 0; i < items.size(); i++) {
      Point p = (Point)locations.get(i);
      // A null item is drawn as the text null.
      g.drawString(String.valueOf(items.get(i)), p.x, p.y);
    }
  }
}
