package app.geometry;

/**
 * An oriented rectangle. Its anchor (x, y) is one corner; the height runs from
 * there along the direction (dirX, dirY) and the width along (-dirY, dirX).
 */
public class OrientedRectangle {

    public OrientedRectangle(double x, double y, double width, double height, double dirX, double dirY) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.dirX = dirX;
        this.dirY = dirY;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getDirX() {
        return dirX;
    }

    public double getDirY() {
        return dirY;
    }

    /**
     * Returns the four corners in order: the anchor, the end of the width side,
     * the opposite corner and the end of the height side.
     */
    public static Point[] getCorners(OrientedRectangle s) {
        double l = Math.hypot(s.dirX, s.dirY);
        double ux = s.dirX / l * s.height, uy = s.dirY / l * s.height;
        double wx = -s.dirY / l * s.width, wy = s.dirX / l * s.width;
        return new Point[] {new Point(s.x, s.y), new Point(s.x + wx, s.y + wy),
            new Point(s.x + wx + ux, s.y + wy + uy), new Point(s.x + ux, s.y + uy)};
    }

    /**
     * Returns true if the point lies in the rectangle grown by eps on every side.
     */
    public static boolean containsPoint(OrientedRectangle s, Point p, double eps) {
        double l = Math.hypot(s.dirX, s.dirY);
        double dx = p.x - s.x, dy = p.y - s.y;
        double h = (dx * s.dirX + dy * s.dirY) / l;
        double w = (dy * s.dirX - dx * s.dirY) / l;
        return h >= -eps && h <= s.height + eps && w >= -eps && w <= s.width + eps;
    }

    /**
     * Returns true if the rectangle and the envelope overlap, with eps as
     * tolerance. No axis of either one separates them.
     */
    public static boolean intersectsEnvelope(OrientedRectangle s, Envelope e, double eps) {
        Point[] c = getCorners(s);
        Point[] r = {new Point(e.x, e.y), new Point(e.x + e.width, e.y),
            new Point(e.x + e.width, e.y + e.height), new Point(e.x, e.y + e.height)};
        double[][] axes = {{1, 0}, {0, 1}, {s.dirX, s.dirY}, {-s.dirY, s.dirX}};
        for (int i = 0; i < axes.length; i++) {
            double l = Math.hypot(axes[i][0], axes[i][1]);
            double[] a = project(c, axes[i][0] / l, axes[i][1] / l);
            double[] b = project(r, axes[i][0] / l, axes[i][1] / l);
            if (a[1] < b[0] - eps || b[1] < a[0] - eps) {
                return false;
            }
        }
        return true;
    }

    private static double[] project(Point[] points, double ax, double ay) {
        double[] range = {Double.MAX_VALUE, -Double.MAX_VALUE};
        for (int i = 0; i < points.length; i++) {
            double d = points[i].x * ax + points[i].y * ay;
            range[0] = Math.min(range[0], d);
            range[1] = Math.max(range[1], d);
        }
        return range;
    }

    //================================== INSTANCE VARS =====================================

    private final double x, y, width, height, dirX, dirY;
}
