package app.geometry;

import java.awt.geom.Point2D;

/**
 * A point with public coordinates <code>x</code> and <code>y</code>.
 */
public class Point extends Point2D.Double {

    public Point(double x, double y) {
        super(x, y);
    }
}
