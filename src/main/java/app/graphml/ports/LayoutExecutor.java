package app.graphml.ports;

import app.layout.Layouter;

/** Runs a layouter on a session graph, which holds the layout itself. */
class LayoutExecutor {
  /** The result is shown at once; there is no step-by-step animation. */
  void setAnimated(boolean animated) {
  }

  void doLayout(ShapeBase session, Layouter layouter) {
    if (layouter.canLayout(session)) layouter.doLayout(session);
  }
}
