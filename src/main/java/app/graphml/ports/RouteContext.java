package app.graphml.ports;

/** What a connection is drawn with: the scale from world to device units. */
public class RouteContext {
  public final double scale;

  RouteContext(double scale) {
    this.scale = scale;
  }
}
