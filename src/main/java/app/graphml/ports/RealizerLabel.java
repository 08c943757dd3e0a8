package app.graphml.ports;

import java.awt.Dimension;
import java.awt.geom.Dimension2D;

/**
 * The label of a realizer: its text and the size it takes.
 */
public class RealizerLabel
{
  private String text = "";
  private final Dimension2D size = new Dimension();

  public String getText() {
    return text;
  }

  public void setText(final String text) {
    this.text = text;
  }

  /**
   * The size itself, not a copy; setting it sizes the label.
   */
  public Dimension2D getSize() {
    return size;
  }
}
