package app.graphml.ports;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/** Rendering hints for connections: whether labels are drawn, and fast rendering. */
public final class RenderHints {
  public static final Object LABEL_HINT_ON = "labels on";
  public static final Object LABEL_HINT_OFF = "labels off";
  public static final RenderingHints.Key LABEL_HINT_KEY = new RenderingHints.Key(1) {
    public boolean isCompatibleValue(Object value) {
      return value == LABEL_HINT_ON || value == LABEL_HINT_OFF;
    }
  };

  private RenderHints() {
  }

  /** Fast rendering is asked for by the speed value of the standard rendering hint. */
  public static boolean isFastRendering(Graphics2D g) {
    return RenderingHints.VALUE_RENDER_SPEED.equals(g.getRenderingHint(RenderingHints.KEY_RENDERING));
  }
}
