/*
 * Computes the grid force on one node and writes it into the supplied vector. Nodes marked
 * vertical-only or horizontal-only sum terms against the nodes that their top or left span lists
 * as leading and trailing. Other nodes sum terms against the positions of their four bounding
 * spans. Each term pushes the node toward the side where it belongs: when the neighbour is on the
 * correct side, the strength falls as a power of the gap; when it is on the wrong side, the
 * strength grows as a power of the whole distance. Spans and node states come from the owning
 * ForceModel.
 */
package app.layout.force;

import app.graph.Cursor;

/**
 * PowerLawForce. Force corresponds to power law of distance, has a base offset.
 */
final class PowerLawForce implements ForceProvider {
    /**
     * baseOffset is zero, so each spacing is exactly the span's leading or trailing space.
     */
    private static final double baseOffset = 0;
    /**
     * The exponent of each term, 3 by default. Modes 1 and 2 use direct formulas, and any other
     * mode uses PowerMath.pow.
     */
    private int mode;
    private final ForceModel owner;

    PowerLawForce(ForceModel owner)
    {
        super();
        this.owner = owner;
        mode = 3;
    }

    public int getMode()
    {
        return mode;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    private double computeForceTerm(double p, double q,
        double size, double d, boolean isTop)
    {
        double x;

        boolean tracing = ParameterSet.tracing;
        // p is the node's coordinate and q the neighbour's. With isTop true the neighbour should
        // lie at a larger coordinate, so diff must be negative; with isTop false diff must be
        // positive. A diff of zero counts as overlap in both cases.
        double diff = p - q;
        boolean overlap = isTop ? diff >= 0 : diff <= 0;
        double absDiff = Math.abs(diff);

        /*
         * A neighbour on the wrong side gives a force that grows with the
         * whole distance including the sizes.
         */

        if (overlap) {
            // The overlap force grows as (|diff| + size + d)^mode and its sign is fixed by
            // isTop. For example, mode 2, |diff| 1, size 2 and spacing 1 give 16.
            x = PowerMath.pow(absDiff + size + d, mode);
            return isTop ? -x : x;
        }

        // The gap is the distance minus the neighbour's size, floored at 0.001 so that a touching
        // or overlapping neighbour never causes a division by zero.
        double gap = Math.max(absDiff - size, 0.001);
        // For a positive d, each case returns a force with the sign of diff and magnitude
        // (d/gap)^mode. For example, mode 3 with spacing 10, distance 25 and size 5 gives gap 20
        // and a force of 0.125.
        switch (mode) {
            case 1 :
                x = d/(gap*absDiff);
                if (!tracing)
                    return x * diff;
            case 2 :
                x = d*d/(gap*gap*absDiff);
                if (!tracing)
                    return diff * x;
            default :
                x = PowerMath.pow(d/gap, mode)/absDiff;
                return x * diff;
        }
    }

    public Force computeForce(NodeMetrics nc, LayoutSettings settings,  ForceVector result)
    {
        boolean tracing = ParameterSet.tracing;
        /*
         * Without a grid there is nothing to compute.
         */
        if (ForceModel.getGrid(owner) == null) {
            return result;
        }

        /*
         * Fixed nodes leave the result unchanged.
         */

        if (nc.isFixed()) {
            return result;
        }

        double spacing;
        boolean complete;

        double nodeX = nc.getX();
        double nodeY = nc.getY();

        // A vertical-only node takes only y forces, from the nodes its top span lists. Leading
        // nodes are treated as lying before it (isTop false) and spaced by the leading space;
        // trailing nodes are treated as lying after it and spaced by the trailing space.
        if (nc.isVerticalOnly()) {
            RowSpan topSpan = owner.getNodeState(nc).getTopSpan();
            double sum = 0.0;
            spacing = baseOffset + topSpan.getLeadingSpace();

            complete = true;
            {
                Cursor iter = topSpan.getLeadingNodes()
                    .cursor();
                while (iter.isValid()) {
                    NodeMetrics node = ((NodeMetrics) iter.current());
                    sum +=
                        computeForceTerm(nodeY, node.getY(), node.getSize(),
                            spacing, false);
                    iter.next();

                    if (tracing) {
                        complete = false;
                        break;
                    }
                }}
            if (complete) {
                spacing = baseOffset + topSpan.getTrailingSpace();
            }

            complete = true;
            {
                Cursor iter = topSpan.getTrailingNodes()
                    .cursor();
                while (iter.isValid()) {
                    NodeMetrics node = ((NodeMetrics) iter.current());
                    sum +=
                        computeForceTerm(nodeY, node.getY(), node.getSize(),
                            spacing, true);
                    iter.next();

                    if (tracing) {
                        complete = false;
                        break;
                    }
                }}

            if (complete) {
                // The x and z components are set to zero, so this replaces whatever the vector
                // held before.
                result.set(0.0, sum, 0.0);
            }
            if (!tracing) {
                return result;
            }
        }
        // A horizontal-only node follows the same scheme along x, using its left span's lists and
        // spaces.
        if (nc.isHorizontalOnly()) {
            ColumnSpan leftSpan = owner.getNodeState(nc).getLeftSpan();
            double sum = 0.0;
            spacing = baseOffset + leftSpan.getLeadingSpace();

            complete = true;
            {
                Cursor iter = leftSpan.getLeadingNodes()
                    .cursor();
                while (iter.isValid()) {
                    NodeMetrics node = ((NodeMetrics) iter.current());
                    sum +=
                        computeForceTerm(nodeX, node.getX(), node.getSize(),
                            spacing, false);
                    iter.next();

                    if (tracing) {
                        complete = false;
                        break;
                    }
                }}
            if (complete) {
                spacing = baseOffset + leftSpan.getTrailingSpace();
            }

            complete = true;
            {
                Cursor iter = leftSpan.getTrailingNodes()
                    .cursor();
                while (iter.isValid()) {
                    NodeMetrics node = ((NodeMetrics) iter.current());
                    sum +=
                        computeForceTerm(nodeX, node.getX(), node.getSize(),
                            spacing, true);
                    iter.next();

                    if (tracing) {
                        complete = false;
                        break;
                    }
                }}

            if (complete) {
                result.set(sum, 0.0, 0.0);
            }
            if (!tracing) {
                return result;
            }
        }

        // Left span
        double f = 0;
        // Any other node is held between its left and right column spans and its top and bottom
        // row spans, using its own size in every term. The left and top spans use their trailing
        // space; the right and bottom spans use their leading space.
        ColumnSpan x = owner.getNodeState(nc).getLeftSpan();
        spacing = baseOffset + x.getTrailingSpace();
        f += computeForceTerm(nodeX, x.getPosition(), nc.getSize(), spacing, false);

        // Right span
        x = owner.getNodeState(nc).getRightSpan();
        spacing = baseOffset + x.getLeadingSpace();
        f += computeForceTerm(nodeX, x.getPosition(), nc.getSize(), spacing, true);

        // Top span
        double g = 0;
        RowSpan y = owner.getNodeState(nc).getTopSpan();
        spacing = baseOffset + y.getTrailingSpace();
        g += computeForceTerm(nodeY, y.getPosition(), nc.getSize(), spacing, false);

        // Bottom span
        y = owner.getNodeState(nc).getBottomSpan();
        spacing = baseOffset + y.getLeadingSpace();
        g += computeForceTerm(nodeY, y.getPosition(), nc.getSize(), spacing, true);

        // The z component is set to zero.
        result.set(f, g, 0.0);

        return result;
    }
}
