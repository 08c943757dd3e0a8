package app.layout;

/**
 * A layout of a <code>LayoutGraph</code>. It may hold a delegate layout that
 * <code>doLayout</code> runs first.
 */
public abstract class LayoutAlgorithm {
   private LayoutAlgorithm delegate;

   public LayoutAlgorithm getDelegate() {
      return delegate;
   }

   public void setDelegate(LayoutAlgorithm delegate) {
      this.delegate = delegate;
   }

   public abstract boolean canLayout(LayoutGraph graph);

   public abstract void doLayout(LayoutGraph graph);
}
