package app.graphml.ports;

import app.geometry.Point;

/** A bend of a connection's route. */
public class PathPoint extends Point {
  public PathPoint(double x, double y) {
    super(x, y);
  }
}
