package app.layout.grid;

/**
 * A row or column of a grid: its index, position, size, minimum size and the
 * insets at its start and end.
 */
abstract class Track {
    final Grid grid;
    private final int index;
    private double position;
    private double size;
    double minimum;
    private double insetStart;
    private double insetEnd;

    Track(Grid grid, int index) {
        this.grid = grid;
        this.index = index;
    }

    public int index() {
        return index;
    }

    public int getIndex() {
        return index;
    }

    public double offset() {
        return position;
    }

    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    public double size() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public double marginStart() {
        return insetStart;
    }

    public double marginEnd() {
        return insetEnd;
    }

    public void setInsets(double start, double end) {
        insetStart = start;
        insetEnd = end;
    }
}
