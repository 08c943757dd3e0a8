package app.layout.orthogonal;

import app.geometry.Point;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.NodeList;
import app.graph.VertexIterator;
import app.layout.LayoutGraph;
import app.layout.Layouter;
import app.layout.NodeLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Places the node centres on a grid, without overlaps, and routes the edges
 * as axis-parallel polylines between the centres.
 * <p>
 * With the sketch, the nodes start from their current places and keep their
 * order in x and in y; otherwise they start on a square grid in index order.
 * Bend reduction first lines up the ends of edges that are nearly straight,
 * where that keeps the order, and gives the other edges one bend instead of
 * two. Crossing reduction picks the route that crosses fewer of the edges
 * routed before.
 * </p>
 */
public class OrthogonalLayouter implements Layouter {

    public void setGridSpacing(double gridSpacing) {
        this.gridSpacing = gridSpacing;
    }

    public void setUseSketch(boolean useSketch) {
        this.useSketch = useSketch;
    }

    public void setBendReduction(boolean bendReduction) {
        this.bendReduction = bendReduction;
    }

    public void setCrossingReduction(boolean crossingReduction) {
        this.crossingReduction = crossingReduction;
    }

    public boolean canLayout(LayoutGraph graph) {
        return true;
    }

    public void doLayout(LayoutGraph graph) {
        int n = graph.getNodeCount();
        NodeLayout[] layouts = new NodeLayout[n];
        for (VertexIterator it = graph.nodes(); it.ok(); it.next()) {
            layouts[it.vertex().index()] = graph.getNodeLayout(it.vertex());
        }
        final double[] x = new double[n], y = new double[n];
        double[] w = new double[n], h = new double[n];
        double cell = 0;
        for (int i = 0; i < n; i++) {
            NodeLayout l = layouts[i];
            x[i] = l.getCenterX();
            y[i] = l.getCenterY();
            w[i] = l.width;
            h[i] = l.height;
            cell = Math.max(cell, Math.max(w[i], h[i]) + 2 * gridSpacing);
        }
        if (!useSketch) {
            int columns = (int) Math.ceil(Math.sqrt(n));
            for (int i = 0; i < n; i++) {
                x[i] = i % columns * cell;
                y[i] = i / columns * cell;
            }
        }
        // the start order; lining up and placing never reverse it
        final double[] ox = x.clone(), oy = y.clone();
        if (bendReduction) {
            for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
                int s = it.edge().getSource().index(), t = it.edge().getTarget().index();
                if (Math.abs(y[s] - y[t]) < Math.min(h[s], h[t]) / 2 && keepsOrder(y, oy, t, y[s])) {
                    y[t] = y[s];
                } else if (Math.abs(x[s] - x[t]) < Math.min(w[s], w[t]) / 2 && keepsOrder(x, ox, t, x[s])) {
                    x[t] = x[s];
                }
            }
        }
        // place from left to right; moving a node right moves all that follow it
        Integer[] order = new Integer[n];
        for (int i = 0; i < n; i++) {
            order[i] = Integer.valueOf(i);
        }
        Arrays.sort(order, new Comparator() {
            public int compare(Object a, Object b) {
                int i = ((Integer) a).intValue(), j = ((Integer) b).intValue();
                return x[i] != x[j] ? Double.compare(x[i], x[j])
                    : ox[i] != ox[j] ? Double.compare(ox[i], ox[j]) : Double.compare(y[i], y[j]);
            }
        });
        double shift = 0;
        for (int k = 0; k < n; k++) {
            int v = order[k].intValue();
            x[v] = snap(x[v] + shift, false);
            y[v] = snap(y[v], false);
            for (int j = 0; j < k; j++) {
                int u = order[j].intValue();
                double moved = snap(x[u] + (w[u] + w[v]) / 2 + gridSpacing, true);
                // a grid step that a double cannot hold may snap a rounding unit short of the
                // gap; v is then apart enough and stays
                if (Math.abs(y[u] - y[v]) < (h[u] + h[v]) / 2 + gridSpacing
                    && Math.abs(x[u] - x[v]) < (w[u] + w[v]) / 2 + gridSpacing && moved > x[v]) {
                    shift += moved - x[v];
                    x[v] = moved;
                    j = -1;
                }
            }
        }
        for (int i = 0; i < n; i++) {
            layouts[i].setLocation(x[i] - w[i] / 2, y[i] - h[i] / 2);
        }
        List routed = new ArrayList();
        for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
            Edge e = it.edge();
            int s = e.getSource().index(), t = e.getTarget().index();
            route(graph, e, new Point(x[s], y[s]), new Point(x[t], y[t]), routed);
        }
    }

    /**
     * Routes the edge between the centres: straight if they line up, else
     * with the candidate bends that cross the fewest routed segments.
     */
    private void route(LayoutGraph graph, Edge edge, Point s, Point t, List routed) {
        Point[][] candidates;
        if (s.x == t.x || s.y == t.y) {
            candidates = new Point[][] {{}};
        } else if (bendReduction) {
            candidates = new Point[][] {{new Point(t.x, s.y)}, {new Point(s.x, t.y)}};
        } else {
            double mx = snap((s.x + t.x) / 2, false), my = snap((s.y + t.y) / 2, false);
            candidates = new Point[][] {{new Point(mx, s.y), new Point(mx, t.y)},
                {new Point(s.x, my), new Point(t.x, my)}};
        }
        int best = 0, fewest = Integer.MAX_VALUE;
        for (int c = 0; c < candidates.length && crossingReduction; c++) {
            int crossings = 0;
            List segments = segments(s, candidates[c], t);
            for (int i = 0; i < segments.size(); i++) {
                for (int j = 0; j < routed.size(); j++) {
                    if (crosses((double[]) segments.get(i), (double[]) routed.get(j))) {
                        crossings++;
                    }
                }
            }
            if (crossings < fewest) {
                fewest = crossings;
                best = c;
            }
        }
        NodeList bends = new NodeList();
        for (int i = 0; i < candidates[best].length; i++) {
            bends.add(candidates[best][i]);
        }
        graph.setPoints(edge, bends);
        // the centre read back from a node's corner may be a rounding unit off s or t;
        // the offsets put the ends exactly at s and t
        NodeLayout a = graph.getNodeLayout(edge.getSource()), b = graph.getNodeLayout(edge.getTarget());
        graph.setSourceOffset(edge, new Point(s.x - a.getCenterX(), s.y - a.getCenterY()));
        graph.setTargetOffset(edge, new Point(t.x - b.getCenterX(), t.y - b.getCenterY()));
        routed.addAll(segments(s, candidates[best], t));
    }

    private static List segments(Point s, Point[] bends, Point t) {
        List segments = new ArrayList();
        Point p = s;
        for (int i = 0; i <= bends.length; i++) {
            Point q = i < bends.length ? bends[i] : t;
            segments.add(new double[] {p.x, p.y, q.x, q.y});
            p = q;
        }
        return segments;
    }

    /**
     * Returns true if a horizontal and a vertical segment cross inside both.
     */
    private static boolean crosses(double[] a, double[] b) {
        if (a[1] != a[3]) {
            double[] c = a;
            a = b;
            b = c;
        }
        return a[1] == a[3] && b[0] == b[2]
            && Math.min(a[0], a[2]) < b[0] && b[0] < Math.max(a[0], a[2])
            && Math.min(b[1], b[3]) < a[1] && a[1] < Math.max(b[1], b[3]);
    }

    /**
     * Returns true if v[t] can become c without passing a node that it was not
     * past at the start.
     */
    private static boolean keepsOrder(double[] v, double[] start, int t, double c) {
        for (int u = 0; u < v.length; u++) {
            if ((c - v[u]) * (start[t] - start[u]) < 0) {
                return false;
            }
        }
        return true;
    }

    private double snap(double v, boolean up) {
        return (up ? Math.ceil(v / gridSpacing) : Math.round(v / gridSpacing)) * gridSpacing;
    }

    //================================== INSTANCE VARS =====================================

    private double gridSpacing = 10;
    private boolean useSketch;
    private boolean bendReduction;
    private boolean crossingReduction;
}
