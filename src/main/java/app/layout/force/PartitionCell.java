package app.layout.force;

import app.layout.grid.GridColumn;
import app.layout.grid.GridRow;

/**
 * A cell of a partition: a column and a row.
 */
public interface PartitionCell {

    GridColumn getColumn();

    GridRow getRow();
}
