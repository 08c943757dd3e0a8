package app.graphml.ports;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/** Scratch buffers like those of AntialiasHints, but one set per thread. */
final class RenderBuffers {
  static final ThreadLocal THREAD_BUFFERS = ThreadLocal.withInitial(RenderBuffers::new);

  final float[] floatPair = new float[2];
  final float[] floatSix = new float[6];
  final double[] doublePair = new double[2];
  final Point2D point = new Point2D.Double();
  final AffineTransform transform = new AffineTransform();
}
