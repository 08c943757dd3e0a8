package app.layout.force;

import app.layout.grid.GridCell;
import app.layout.grid.GridColumn;
import app.layout.grid.GridRow;

/**
 * The row and column a node is placed in.
 */
class RangePair extends GridCell implements PartitionCell {

    RangePair(GridCell cell) {
        super(cell.row(), cell.column());
    }

    RangePair(GridRow row, GridColumn column) {
        super(row, column);
    }
}
