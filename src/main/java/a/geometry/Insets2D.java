package a.geometry;

import java.awt.Insets;

/**
 * Insets with double precision.
 */
public class Insets2D
{
  public double left;
  public double top;
  public double right;
  public double bottom;

  /**
   * Note the order: left, right, top, bottom.
   */
  public Insets2D(final double left, final double right, final double top, final double bottom) {
    this.left = left;
    this.right = right;
    this.top = top;
    this.bottom = bottom;
  }

  public Insets2D(final Insets insets) {
    this(insets.left, insets.right, insets.top, insets.bottom);
  }
}
