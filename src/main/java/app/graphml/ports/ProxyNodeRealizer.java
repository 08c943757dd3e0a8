package app.graphml.ports;

import java.awt.Graphics2D;

/**
 * A realizer that stands in for another one and paints it.
 */
public class ProxyNodeRealizer extends NodeRealizer
{
  private final NodeRealizer realizer;

  public ProxyNodeRealizer(final NodeRealizer realizer) {
    this.realizer = realizer;
  }

  @Override
  public void paint(final Graphics2D g) {
    realizer.paint(g);
  }
}
