package app.geometry;

/**
 * A line segment from a start point to an end point.
 */
public class Intersector extends geometry.Intersector {

    public Intersector(Point start, Point end) {
        super(start, end);
    }
}
