package app.layout.grid;

import app.graph.Node;
import app.graph.NodeMap;
import app.graph.VertexIterator;
import app.layout.LayoutGraph;

/**
 * A grid of rows and columns that nodes are placed in. A graph has a grid
 * when it holds a node map under {@link #CELL_KEY} that gives nodes their
 * cells.
 */
public class Grid {
    /**
     * Key of the node map that gives each node its {@link GridCell}.
     */
    public static final Object CELL_KEY = "Grid.CELL_KEY";

    private final GridList rows = new GridList();
    private final GridList columns = new GridList();
    private NodeMap cells;

    /**
     * Returns the grid of the cells in the graph's cell map, or null if no node has a cell.
     */
    public static Grid of(LayoutGraph graph) {
        NodeMap cells = graph.property(CELL_KEY);
        if (cells == null) {
            return null;
        }
        for (VertexIterator it = graph.nodes(); it.ok(); it.next()) {
            GridCell cell = (GridCell) cells.get(it.vertex());
            if (cell != null) {
                cell.row().grid.cells = cells;
                return cell.row().grid;
            }
        }
        return null;
    }

    public GridRow addRow() {
        GridRow row = new GridRow(this, rows.size());
        rows.items.add(row);
        return row;
    }

    public GridColumn addColumn() {
        GridColumn column = new GridColumn(this, columns.size());
        columns.items.add(column);
        return column;
    }

    public GridList rows() {
        return rows;
    }

    public GridList columns() {
        return columns;
    }

    public GridRow row(int index) {
        return (GridRow) rows.items.get(index);
    }

    public GridColumn column(int index) {
        return (GridColumn) columns.items.get(index);
    }

    /**
     * Returns the cell of the node, or null.
     */
    public GridCell getCell(Node v) {
        return (GridCell) cells.get(v);
    }
}
