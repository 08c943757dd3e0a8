/*
 * Holds one collaborator for each node realizer interface in package-visible fields, so callers
 * set or read them directly. Nothing in the class fills them.
 */
package app.graphml.ports;

import app.graphml.ports.hierarchy.AutoBoundsFeature;

/** A named node realizer configuration: one collaborator per interface, each may be null. */
class NodeConfig {
  /**
   * Every field starts null, so code that uses a collaborator of a config must check it first.
   */
  Painter painter;
  ContainsTest containsTest;
  IntersectionTest intersectionTest;
  UnionRectCalculator unionRectCalculator;
  BoundsChangedHandler boundsChangedHandler;
  HotSpotPainter hotSpotPainter;
  HotSpotHitTest hotSpotHitTest;
  LayerHandler layerHandler;
  PortCandidateListProvider portCandidateListProvider;
  SizeConstraintProvider sizeConstraintProvider;
  MouseInputEditorProvider mouseInputEditorProvider;
  AutoBoundsFeature autoBoundsFeature;
  UserDataHandler userDataHandler;
  Initializer initializer;
  LabelBoundsChangedHandler labelBoundsChangedHandler;
  StateChangeHandler stateChangeHandler;
  PortConstraintProvider portConstraintProvider;

  NodeConfig(String name) {
  }
}
