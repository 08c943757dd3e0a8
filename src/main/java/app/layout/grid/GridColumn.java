package app.layout.grid;

/**
 * A column of a grid; it runs along the y axis and has an x position and a width.
 */
public class GridColumn extends Track {

    GridColumn(Grid grid, int index) {
        super(grid, index);
    }

    public double getWidth() {
        return size();
    }

    public double getMinimumWidth() {
        return minimum;
    }

    public void setMinimumWidth(double width) {
        minimum = width;
    }

    public double getLeftInset() {
        return marginStart();
    }

    public double getRightInset() {
        return marginEnd();
    }
}
