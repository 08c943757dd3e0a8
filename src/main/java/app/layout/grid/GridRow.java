package app.layout.grid;

/**
 * A row of a grid; it runs along the x axis and has a y position and a height.
 */
public class GridRow extends Track {

    GridRow(Grid grid, int index) {
        super(grid, index);
    }

    public double getHeight() {
        return size();
    }

    public double getMinimumHeight() {
        return minimum;
    }

    public void setMinimumHeight(double height) {
        minimum = height;
    }

    public double getTopInset() {
        return marginStart();
    }

    public double getBottomInset() {
        return marginEnd();
    }
}
