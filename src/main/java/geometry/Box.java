/*
 * Rectangle2D.Double under its own name, built from x, y, width and height.
 */
package geometry;

import java.awt.geom.Rectangle2D;

/**
 * An axis-parallel box.
 */
public class Box extends Rectangle2D.Double {

    public Box(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
