package app.graphml.ports;

import app.geometry.Point;

/** Keeps points in a relation to node realizers. */
interface LocationMapping {
  PointTransform createTransform(Point sourceLocation, Point targetLocation);

  PointTransform createOffsetTransform(NodeRealizer realizer, Point anchor);

  Point mapPoint(RealizerHolder holder, PointTransform data);
}
