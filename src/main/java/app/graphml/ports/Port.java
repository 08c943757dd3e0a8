package app.graphml.ports;

/** A connection end, given as offset from the centre of its node realizer. */
public class Port {
  final double dx;
  final double dy;

  public Port(double dx, double dy) {
    this.dx = dx;
    this.dy = dy;
  }

  public double getX(NodeRealizer r) {
    return r.getX() + r.getWidth() / 2 + dx;
  }

  public double getY(NodeRealizer r) {
    return r.getY() + r.getHeight() / 2 + dy;
  }
}
