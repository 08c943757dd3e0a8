package app.graphml.ports;

import java.awt.Rectangle;

/** Something with rectangular bounds. */
interface HasBounds {
  Rectangle getBounds();
}
