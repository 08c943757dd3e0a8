package app.graphml.ports;

import app.geometry.Point;

/** A point kept as offset (dx, dy): the target location of the transform. */
final class OffsetTransform implements PointTransform {
  final double dx;
  final double dy;

  OffsetTransform(LocationMapping mapping, Point source, Point target) {
    this.dx = target.x;
    this.dy = target.y;
  }
}
