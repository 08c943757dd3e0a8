/*
 * Exposes a grid row through AxisRange: min is its y position, the insets its top and bottom
 * insets; each call reads or writes the row directly.
 */
package app.layout.force;

import app.layout.grid.GridRow;

/**
 * Adapts a {@link GridRow} to the {@link AxisRange} interface, as MarginAdapter does a column.
 */
class TrackRange implements AxisRange {
    private final GridRow range;

    TrackRange(GridRow range) {
        this.range = range;
    }

    public double getMin() {
        return range.getPosition();
    }

    public double getLeadingInset() {
        return range.getTopInset();
    }

    public double getTrailingInset() {
        return range.getBottomInset();
    }

    public void setMin(double d) {
        range.setPosition(d);
    }

    /**
     * Step is the minimum height, which setStep writes; scale is the current height, read only.
     */
    public double getStep() {
        return range.getMinimumHeight();
    }

    public void setStep(double d) {
        range.setMinimumHeight(d);
    }

    public double getScale() {
        return range.getHeight();
    }
}
