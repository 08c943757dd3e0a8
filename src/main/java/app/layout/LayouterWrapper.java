package app.layout;

/**
 * Hands a layout run on to another layouter.
 */
public class LayouterWrapper implements Layouter {

    public LayouterWrapper(Layouter layouter) {
        this.layouter = layouter;
    }

    public boolean canLayout(LayoutGraph graph) {
        return layouter.canLayout(graph);
    }

    public void doLayout(LayoutGraph graph) {
        layouter.doLayout(graph);
    }

    //================================== INSTANCE VARS =====================================

    private final Layouter layouter;
}
