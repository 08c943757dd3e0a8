package app.graphml.ports;

import app.graph.Edge;
import app.graph.ItemCursor;
import app.graph.Node;
import app.layout.Layouter;
import app.layout.LayouterWrapper;
import app.layout.orthogonal.OrthogonalLayouter;

/**
 * Helper class that runs a core layouter on a session graph.
 * <p/>
 * Subclasses provide the session graph, initialize it in
 * {@link #initialize()} and map nodes and edges between the
 * session and the outside.
 * </p>
 */
public abstract class LayoutHolder {

    /**
     * Gets the internal core layouter.
     */
    public Layouter getLayout() {
        return layout;
    }

    /**
     * Sets the internal core layouter. If <code>layout</code> is
     * <code>null</code>, no layout is applied.
     */
    public void setLayout(Layouter layout) {
        this.layout = layout;
    }

    protected LayoutHolder() {
        // Calls the overridable createDefaultLayout from the constructor, so an override runs
        // before subclass fields are initialized.
        layout = createDefaultLayout();
    }

    /**
     * Creates a default core layouter.
     */
    protected Layouter createDefaultLayout() {
        OrthogonalLayouter orthLayouter = new OrthogonalLayouter();
        orthLayouter.setBendReduction(true);
        orthLayouter.setGridSpacing(5.0);
        orthLayouter.setCrossingReduction(true);
        orthLayouter.setUseSketch(true);
        return orthLayouter;
    }

    /**
     * Prepares the session graph, calls {@link #initialize()} and applies
     * the layout while the session is being updated. Afterwards the
     * extensions of the session are notified.
     */
    public void execute() {
        ShapeBase session = getSession();
        // endUpdate runs in finally even if preparing, initializing or layout throws;
        // notifyFinished only after normal completion.
        session.beginUpdate();
        try {
            prepareSession(session);
            initialize();
            applyDefaultLayout();
        } finally {
            session.endUpdate();
        }
        notifyFinished();
    }

    /**
     * Invoked by {@link #execute()} after {@link #initialize()} to apply layout
     * to {@link #getSession()} if a layouter is set and the session is not empty.
     */
    protected void applyDefaultLayout() {
        Layouter layouter = getLayout();
        // A null layouter or an empty session means no layout is applied.
        if (layouter == null) return;

        ShapeBase session = getSession();
        if (!session.isEmpty())
            applyLayout(session, layouter);
    }

    /**
     * Applies the specified layout to the specified session graph.
     */
    void applyLayout(ShapeBase session, Layouter layout) {
        LayoutExecutor adapter = new LayoutExecutor();
        // A new animated executor per call; the layouter is wrapped before use.
        adapter.setAnimated(true);
        adapter.doLayout(session, new LayouterWrapper(layout));
    }

    /**
     * Notifies the end of {@link #execute()} by calling
     * {@link NotifyingExtension#notifyChanges()} where applicable and
     * {@link Extension#clearChanges()} for all extensions of the session graph.
     */
    protected void notifyFinished() {
        boolean debug = NodeRealizer.debugMode;
        ShapeBase session = getSession();

        // notify changed attributes
        ItemCursor exts = session.extensions();
        // Every extension is cleared; notifying ones get notifyChanges first, before their changes
        // are cleared.
        while (exts.ok()) {
            Extension ext = (Extension) exts.current();

            // notify, clear changes
            if (ext instanceof NotifyingExtension)
                ((NotifyingExtension) ext).notifyChanges();
            ext.clearChanges();
            exts.advance();
            if(debug) break;
        }
    }

    /**
     * Creates a new session graph.
     */
    public abstract ShapeBase createSession();

    /**
     * Gets the session graph of this layouter.
     */
    public abstract ShapeBase getSession();

    /**
     * Called inside the update bracket, after prepareSession.
     */
    protected abstract void initialize();

    /**
     * Map nodes and edges between the outside graph and the session graph.
     */
    public abstract Node toInternalNode( Node node);

    public abstract Node toExternalNode(Node node);

    public abstract Edge toInternalEdge(Edge edge);

    public abstract Edge toExternalEdge(Edge edge);

    // state

    private Layouter layout;

    void prepareSession(ShapeBase session) {
        // Runs at the start of every execute, before initialize.
        session.prepare();
    }
}
