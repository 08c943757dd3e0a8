package app.layout.grid;

/**
 * The cell where a row and a column of a grid meet.
 */
public class GridCell {
    private final GridRow row;
    private final GridColumn column;

    public GridCell(GridRow row, GridColumn column) {
        this.row = row;
        this.column = column;
    }

    public GridRow row() {
        return row;
    }

    public GridColumn column() {
        return column;
    }

    public GridRow getRow() {
        return row;
    }

    public GridColumn getColumn() {
        return column;
    }
}
