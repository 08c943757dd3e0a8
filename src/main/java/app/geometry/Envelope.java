package app.geometry;

import geometry.Box;

/**
 * An axis-parallel rectangle given by its origin (minimum corner) and size.
 */
public class Envelope extends Box {

    public Envelope(double x, double y, double width, double height) {
        super(x, y, width, height);
    }

    public Point getOrigin() {
        return new Point(x, y);
    }

    /**
     * Returns true if the two rectangles overlap or touch.
     */
    public static boolean intersects(Envelope a, Envelope b) {
        return a.x <= b.x + b.width && b.x <= a.x + a.width
            && a.y <= b.y + b.height && b.y <= a.y + a.height;
    }
}
