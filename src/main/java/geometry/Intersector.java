package geometry;

import app.geometry.Point;
import java.awt.geom.Line2D;

/**
 * A line segment between two points; it tests where it meets boxes and other
 * segments.
 */
public class Intersector {

    public Intersector(Point start, Point end) {
        this.start = start;
        this.end = end;
    }

    public Point getStart() {
        return start;
    }

    public Point getEnd() {
        return end;
    }

    /**
     * Returns the smallest box holding the segment.
     */
    public Box getBounds() {
        return new Box(Math.min(start.x, end.x), Math.min(start.y, end.y),
                       Math.abs(end.x - start.x), Math.abs(end.y - start.y));
    }

    /**
     * Returns true if the segment touches the box, border included.
     */
    public boolean intersects(Box box) {
        return box.intersectsLine(start.x, start.y, end.x, end.y);
    }

    /**
     * Returns a point that both segments share, or null if they have none.
     * Collinear segments that overlap yield an end point lying on the other.
     */
    public static Point intersection(Intersector a, Intersector b) {
        if (!Line2D.linesIntersect(a.start.x, a.start.y, a.end.x, a.end.y,
                                   b.start.x, b.start.y, b.end.x, b.end.y)) {
            return null;
        }
        double dx = a.end.x - a.start.x;
        double dy = a.end.y - a.start.y;
        double ex = b.end.x - b.start.x;
        double ey = b.end.y - b.start.y;
        double d = dx * ey - dy * ex;
        if (d == 0) {
            return a.contains(b.start) ? b.start : a.contains(b.end) ? b.end : b.contains(a.start) ? a.start : null;
        }
        double t = ((b.start.x - a.start.x) * ey - (b.start.y - a.start.y) * ex) / d;
        return new Point(a.start.x + t * dx, a.start.y + t * dy);
    }

    private boolean contains(Point p) {
        return Line2D.ptSegDistSq(start.x, start.y, end.x, end.y, p.x, p.y) == 0;
    }

    private final Point start, end;
}
