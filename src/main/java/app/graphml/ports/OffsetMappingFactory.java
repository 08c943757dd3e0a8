/*
 * Stores a location as its offset from a node realizer and rebuilds it by adding that offset to
 * the realizer's current position, so the point follows the node when it moves.
 */
package app.graphml.ports;

import app.geometry.Point;

/**
 * Location mapping that stores a point as offset to the location
 * of a realizer.
 */
final class OffsetMappingFactory implements LocationMapping {

    public PointTransform createTransform(Point sourceLocation, Point targetLocation) {
        return new OffsetTransform(this, sourceLocation, targetLocation);
    }

    public PointTransform createOffsetTransform(NodeRealizer realizer, Point anchor) {
        // An anchor at (30,20) on a realizer at (10,5) gives offset (20,15); with the realizer
        // later at (100,50), mapPoint returns (120,65).
        Point offset = new Point(anchor.getX() - realizer.getX(), anchor.getY() - realizer.getY());
        return new OffsetTransform(this, offset, offset);
    }

    public Point mapPoint(RealizerHolder enclosing, PointTransform data) {
        OffsetTransform offset = (OffsetTransform) data;
        NodeRealizer r = enclosing.getRealizer();
        return new Point(r.getX() + offset.dx, r.getY() + offset.dy);
    }

    OffsetMappingFactory() {
    }
}
