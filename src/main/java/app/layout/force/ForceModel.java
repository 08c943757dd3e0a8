/*
 * Holds the grid state that the force terms and layout steps of this package share: the grid, its
 * columns and rows, one span per column and per row, the node-state lookup and a spacing value.
 * The package-level static accessors set and read these fields, so the arrays and the lookup must
 * be set before the size methods, the balance checks or the forces use them. A column or row size
 * is derived from the cell's minimum size and its insets plus twice the spacing, and an index
 * outside the arrays gives size 0. The balance checks tell whether every span is assigned and
 * whether each span sits far enough after the one before it.
 */
package app.layout.force;

import app.layout.grid.Grid;
import app.layout.grid.GridColumn;
import app.layout.grid.GridRow;

import java.util.HashMap;

/**
 * Grid state shared by the force terms and layout steps: columns, rows,
 * their spans and the state of each node.
 */
final class ForceModel {
	 /**
	  * Space added on each side of a column or row when its size is derived; it is set through
	  * setSpacing.
	  */
	 private double spacing;

	 private final NodeArranger horizontalAction = new NodeArranger(this);
	 private final NodeShifter verticalAction;
	 private final CutoffForce horizontalForce;
	 private final RowModel rowModel = new RowModel(this);
	 private final PowerLawForce verticalForce;
	 private Grid grid;
	 /**
	  * Maps a node's metrics to its NodeState; getNodeState casts the values it reads from here.
	  */
	 private HashMap nodeLookup;
	 private GridColumn [] columns;
	 private GridRow[] rows;
	 /**
	  * Spans indexed like the columns; CutoffForce reads the spans at index i-1 and i+1 around a
	  * node's left span.
	  */
	 private ColumnSpan[] horizontalSpans;
	 private RowSpan[] verticalSpans;

    public ForceModel()
    {
        // Each force and the shifter keeps this model as its owner and reads the arrays through it
        // on every call, so they see values set after construction.
        horizontalForce = new CutoffForce(this);
        verticalAction = new NodeShifter(this);
        verticalForce = new PowerLawForce(this);
    }

    public LayoutStep getHorizontalAction()
    {
        return horizontalAction;
    }

    public LayoutStep getVerticalAction()
    {
        return verticalAction;
    }

    public NodeListener getVerticalMover()
    {
        // Returns the same NodeShifter object as getVerticalAction, typed as a listener.
        return verticalAction;
    }

    public ForceProvider getHorizontalForce()
    {
        return horizontalForce;
    }

    public PowerLawForce getVerticalForce()
    {
        return verticalForce;
    }

    public RowModel getRowModel()
    {
        return rowModel;
    }

    /*
     *********************************************************************************************************************
     *  PRIVATE
     *********************************************************************************************************************
     */

    private GridColumn columnAt(int i)
    {
        // An index out of range gives null, which the span-size methods turn into size 0.
        if (i < 0  || i >= columns.length)
            return null;
        else
            return columns[i];
    }

    private GridRow rowAt(int row)
    {
        if (row < 0  || row >= rows.length)
            return null;
        else
            return rows[row];
    }

    private double spanSize(int i, boolean vertical)
    {
        if (vertical)
            return verticalSpanSize(i);
        else
            return horizontalSpanSize(i);
    }
    private double horizontalSpanSize(int i)
    {
        GridColumn x = columnAt(i);
        // The size is the larger of the minimum width and the two insets plus twice the spacing.
        // For example, insets 5 and 5 with spacing 10 give 30, so a minimum width of 20 yields 30
        // and a minimum width of 40 yields 40.
        if (x == null)
            return 0.0D;
        else
            return Math.max(x.getMinimumWidth(), x.getLeftInset() + x.getRightInset() + 2*spacing);
    }

    private double verticalSpanSize(int i)
    {
        GridRow x = rowAt(i);
        // Rows follow the same rule as columns, using the minimum height and the top and bottom
        // insets.
        if (x == null)
            return 0.0D;
        else
            return Math.max(x.getMinimumHeight(), x.getTopInset() + x.getBottomInset() + 2 * spacing);
                
    }

    /**
     * Returns null for metrics that are not in the lookup.
     */
    NodeState getNodeState(NodeMetrics nc)
    {
        return (NodeState) nodeLookup.get(nc);
    }

    /**
     * Returns whether all column spans are assigned and each one lies at least
     * the required separation after the span of the previous column.
     */
    private boolean isHorizontallyBalanced()
    {
        boolean tracing = ParameterSet.tracing;
        // Index 0 is read unguarded, so horizontalSpans must hold at least one span.
        ColumnSpan left = horizontalSpans[0];
        boolean isBalanced = true;

        if (!left.isAssigned()) {
            return false;
        }
        for (int i = 1; i < horizontalSpans.length; i++) {
            ColumnSpan right = horizontalSpans[i];
            // The required gap is the larger of two values: the right span's leading space plus
            // the left span's trailing space, and the left column's minimum width. For example,
            // spaces 4 and 6 with minimum width 15 require a gap of 15.
            double sep = Math.max(right.getLeadingSpace() + left.getTrailingSpace(), columns[i-1].getMinimumWidth());

            isBalanced = right.isAssigned();
            if (tracing) {
                return isBalanced;
            }
            // An unassigned span, or a span closer than the gap, ends the check with false;
            // otherwise the pair moves one step to the right.
            if (!isBalanced || right.getPosition() < left.getPosition() + sep) {
                return false;
            }
            else {
                left = right;
            }
        }
        // With a single assigned span the loop never runs, and the result is true.
        return isBalanced;
    }

    /**
     * Returns whether all row spans are assigned and each one lies at least
     * the required separation after the span of the previous row.
     */
    private boolean isVerticallyBalanced()
    {
        boolean tracing = ParameterSet.tracing;
        RowSpan top = verticalSpans[0];
        boolean isBalanced = true;

        if (!top.isAssigned()) {
            return false;
        }
        for (int i = 1; i < verticalSpans.length; i++) {
            RowSpan below = verticalSpans[i];
            // Rows use the same gap rule with the upper row's minimum height, e.g. spaces 3 and 2
            // with minimum height 8 need 8.
            double sep = Math.max(below.getLeadingSpace() + top.getTrailingSpace(), rows[i-1].getMinimumHeight());

            isBalanced = below.isAssigned();
            if (tracing) {
                return isBalanced;
            }
            if (!isBalanced || below.getPosition() < top.getPosition() + sep) {
                return false;
            }
            else {
                top = below;
            }
        }
        return isBalanced;
    }

    /*
     * Accessors for the other classes of this package.
     */

    static RowSpan[] getVerticalSpans(ForceModel model)
    {
        return model.verticalSpans;
    }

    static ColumnSpan[] getHorizontalSpans(ForceModel model)
    {
        return model.horizontalSpans;
    }

    static double verticalSpanSizeOf(ForceModel model, int i)
    {
        return model.verticalSpanSize(i);
    }

    static double spanSizeOf(ForceModel model, int i, boolean vertical)
    {
        return model.spanSize(i, vertical);
    }

    static Grid getGrid(ForceModel model)
    {
        return model.grid;
    }

    static boolean horizontalBalanceOf(ForceModel model)
    {
        return model.isHorizontallyBalanced();
    }

    static boolean verticalBalanceOf(ForceModel model)
    {
        return model.isVerticallyBalanced();
    }

    static GridColumn[] getColumns(ForceModel model)
    {
        return model.columns;
    }

    static GridRow[] getRows(ForceModel model)
    {
        return model.rows;
    }

    /**
     * Each setter stores its value and returns it.
     */
    static GridColumn[] setColumns(ForceModel model, GridColumn[] columns)
    {
        model.columns = columns;
        return columns;
    }

    static GridRow[] setRows(ForceModel model, GridRow[] rows)
    {
        model.rows = rows;
        return rows;
    }

    static ColumnSpan[] setHorizontalSpans(ForceModel model, ColumnSpan[] spans)
    {
        model.horizontalSpans = spans;
        return spans;
    }

    static RowSpan[] setVerticalSpans(ForceModel model, RowSpan[] spans)
    {
        model.verticalSpans = spans;
        return spans;
    }

    static Grid setGrid(ForceModel model, Grid grid)
    {
        model.grid = grid;
        return grid;
    }

    /**
     * Keys are expected to be NodeMetrics and values NodeState, since getNodeState casts what it
     * reads.
     */
    static HashMap setNodeLookup(ForceModel model, HashMap nodeLookup)
    {
        model.nodeLookup = nodeLookup;
        return nodeLookup;
    }

    static GridColumn columnOf(ForceModel model, int i)
    {
        return model.columnAt(i);
    }

    static HashMap getNodeLookup(ForceModel model)
    {
        return model.nodeLookup;
    }

    static GridRow rowOf(ForceModel model, int i)
    {
        return model.rowAt(i);
    }

    static double setSpacing(ForceModel model, double spacing)
    {
        model.spacing = spacing;
        return spacing;
    }

    static double horizontalSpanSizeOf(ForceModel model, int i)
    {
        return model.horizontalSpanSize(i);
    }

    static double getSpacing(ForceModel model)
    {
        return model.spacing;
    }

}
