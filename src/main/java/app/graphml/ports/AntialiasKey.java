package app.graphml.ports;

import java.awt.RenderingHints;

/** Hint key under which AntialiasHints keeps the level of a Graphics2D. */
final class AntialiasKey extends RenderingHints.Key {
  AntialiasKey() {
    super(0);
  }

  public boolean isCompatibleValue(Object value) {
    return value instanceof AntialiasStep;
  }
}
