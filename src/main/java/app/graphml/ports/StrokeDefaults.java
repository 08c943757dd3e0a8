/*
 * Holds a stroke one unit wide, shared by all callers; the class has no instances.
 */
package app.graphml.ports;

import java.awt.BasicStroke;

/** Shared strokes. */
public final class StrokeDefaults {
  public static final BasicStroke BASIC = new BasicStroke(1.0f);

  private StrokeDefaults() {
  }
}
