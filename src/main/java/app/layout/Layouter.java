package app.layout;

/**
 * Computes a layout of a graph in place.
 */
public interface Layouter {

    boolean canLayout(LayoutGraph graph);

    void doLayout(LayoutGraph graph);
}
