/*
 * Presents a grid column as an axis range. The minimum is the column's position, the insets are
 * its left and right insets, the step is its minimum width and the scale is its width. Both
 * setters write straight through to the column.
 */
package app.layout.force;

import app.layout.grid.GridColumn;

/**
 * Adapts a {@link GridColumn} to the {@link AxisRange} interface.
 */
class MarginAdapter implements AxisRange {
    private final GridColumn range;

    MarginAdapter(GridColumn range)
    {
        super();
        this.range = range;
    }

    public double getMin()
    {
        return range.getPosition();
    }

    public double getLeadingInset()
    {
        return range.getLeftInset();
    }

    public double getTrailingInset()
    {
        return range.getRightInset();
    }

    public void setMin(double d)
    {
        range.setPosition(d);
    }

    public double getStep()
    {
        return range.getMinimumWidth();
    }

    public void setStep(double d)
    {
        range.setMinimumWidth(d);
    }

    public double getScale()
    {
        return range.getWidth();
    }

}
