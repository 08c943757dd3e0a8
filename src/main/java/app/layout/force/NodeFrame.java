/*
 * Fixes, when it is built, a layout graph's node set and the box around those nodes' bounds
 * widened by the cell's column and row insets. centerInCell then moves those nodes so the box
 * centre lands on the centre of the cell. Width, height and centre are computed only in the
 * constructor, so later node moves or inset changes do not alter them.
 */
package app.layout.force;

import app.geometry.Point;
import app.graph.NodeList;
import app.layout.GraphMover;
import app.layout.LayoutGraph;
import app.layout.grid.GridColumn;
import app.layout.grid.GridRow;

import java.awt.Rectangle;

/**
 * Moves the nodes of a graph so that their bounds, widened by the cell insets,
 * are centred in a grid cell.
 */
class NodeFrame {
    private final LayoutGraph view;
    private final NodeList buffer;
    private final PartitionCell context;
    private final double width;
    private final double height;
    private final Point center;

    NodeFrame(PartitionCell context, LayoutGraph view)
    {
        super();
        this.view = view;
        this.context = context;
        buffer = new NodeList(view.nodes());

        Rectangle bounds = view.getBoundingBox();
        GridColumn hRange = context.getColumn();
        GridRow vRange = context.getRow();

        double x1 = bounds.getMinX() - hRange.getLeftInset();
        double x2 = bounds.getMaxX() + hRange.getRightInset();
        width = x2 - x1;
        double y1 = bounds.getMinY() - vRange.getTopInset();
        double y2 = bounds.getMaxY() + vRange.getBottomInset();
        height = y2 - y1;

        // The centre of the widened box. For example, bounds x 10 to 50 with insets 5 and 15 give
        // x1 5, x2 65, width 60 and centre x 35.
        center = new Point((x1 + x2)/2, (y1 + y2)/2);
    }

    public int getColumnIndex()
    {
        return context.getColumn().getIndex();
    }

     public int getRowIndex()
    {
        return context.getRow().getIndex();
    }

    public double getWidth()
    {
        return width;
    }

    public double getHeight()
    {
        return height;
    }

    public void centerInCell()
    {
       GridColumn hRange = context.getColumn();
       GridRow vRange = context.getRow();
       Point p = new Point(hRange.getPosition() + hRange.getWidth() /2,
                            vRange.getPosition() + vRange.getHeight()/2);

       // The shift is the cell centre minus the stored box centre. A box centred at x 35 in a cell
       // at 100 of width 40 moves the nodes right by 85.
       GraphMover.moveNodes(view, buffer.nodes(),
                       p.x - center.x, p.y - center.y);
    }

}
