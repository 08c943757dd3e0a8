package app.layout.force;

/**
 * Force between a node and the spans next to its column or row; the distance
 * is scaled by at least a fixed cutoff.
 */
final class CutoffForce implements ForceProvider {
    private int mode;
    private final ForceModel owner;
    /**
     * Span sizes below 300 are raised to 300, which bounds the force scale from below.
     */
    private static final double cutoff = 300.0;

    CutoffForce(ForceModel owner)
    {
        super();
        this.owner = owner;
        mode = 2;
    }

    public int getMode()
    {
        return mode;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    private double computePairForce(double p, double q, double spanSize)
    {
        var tracing = ParameterSet.tracing;
        double d;
        double x;

        double diff = q - p;
        double absDiff = Math.abs(diff);

        /*
         * Coincident positions give no force.
         */
        if (absDiff < 0.001) {
            return 0.0;
        }

        /*
         * The scale is the span size, but never less than the cutoff.
         */
        d = Math.max(cutoff, spanSize);

        // The result has the sign of q - p. For example, mode 2, diff 150 and span size 200
        // (raised to 300) give 150 * 150 / 90000 = 0.25.
        switch (mode) {
            case 1 :
                x = 1/d;
                if (!tracing)
                    return x * diff;
            case 2 :
                x = absDiff/(d*d);
                if (!tracing)
                    return diff * x;
            default :
                x = PowerMath.pow(absDiff/d, mode)/absDiff;
                return x * diff;
        }
    }

    /*
     * Sums the horizontal forces between node nc and the column spans
     * next to its own.
     */
    private double horizontalNeighbourForce(NodeMetrics nc)
    {
        int i;
        double sum = 0.0;
        i = owner.getNodeState(nc).getLeftSpan().getIndex();
        // The first column has no left neighbour and the last has none on the right. The left
        // neighbour uses span size i - 1 and the right neighbour size i.
        if (i > 0) {
            sum += computePairForce(nc.getX(),
                    ForceModel.getHorizontalSpans(owner)[i-1].getPosition(), ForceModel.horizontalSpanSizeOf(owner, i - 1));
        }
        if (i + 1 < ForceModel.getHorizontalSpans(owner).length) {
            sum += computePairForce(nc.getX(),
                    ForceModel.getHorizontalSpans(owner)[i+1].getPosition(), ForceModel.horizontalSpanSizeOf(owner, i));
        }
        return sum;
    }

    /*
     * Sums the vertical forces between node nc and the row spans
     * next to its own.
     */
    private double verticalNeighbourForce(NodeMetrics nc)
    {
        int i;
        double sum = 0.0;
        i = owner.getNodeState(nc).getTopSpan().getIndex();
        if (i > 0) {
            sum += computePairForce(nc.getY(),
                    ForceModel.getVerticalSpans(owner)[i-1].getPosition(), ForceModel.verticalSpanSizeOf(owner, i - 1));
        }
        if (i + 1 < ForceModel.getVerticalSpans(owner).length) {
            sum += computePairForce(nc.getY(),
                    ForceModel.getVerticalSpans(owner)[i+1].getPosition(), ForceModel.verticalSpanSizeOf(owner, i));
        }
        return sum;
    }

    public Force computeForce(NodeMetrics nc, LayoutSettings settings,  ForceVector result)
    {
        // A node that is neither horizontal-only nor vertical-only gets result back exactly as it
        // was passed in.
        if (nc.isHorizontalOnly()) {
            result.set(horizontalNeighbourForce(nc), 0.0, 0.0);
            if (!ParameterSet.tracing) {
                return result;
            }
        }

        if (nc.isVerticalOnly()) {
            result.set(0.0, verticalNeighbourForce(nc), 0.0);
        }

        return result;
    }
}
