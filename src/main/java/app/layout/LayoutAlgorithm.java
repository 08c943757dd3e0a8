package app.layout;

/**
 * A layout of a <code>LayoutGraph</code>. It may hold a delegate layout that
 * <code>doLayout</code> runs first.
 */
public abstract class LayoutAlgorithm implements Layouter {
   private Layouter delegate;

   public Layouter getDelegate() {
      return delegate;
   }

   public void setDelegate(Layouter delegate) {
      this.delegate = delegate;
   }

   public abstract boolean canLayout(LayoutGraph graph);

   public abstract void doLayout(LayoutGraph graph);
}
