package app.graphml.ports;

import app.layout.Layouter;

/** Runs a layouter on a session graph, which holds the layout itself. */
class LayoutExecutor {
  /** Whether the change should be shown step by step; a view without animation shows it at once. */
  boolean animated;

  void setAnimated(boolean animated) {
    this.animated = animated;
  }

  void doLayout(ShapeBase session, Layouter layouter) {
    if (layouter.canLayout(session)) layouter.doLayout(session);
  }
}
