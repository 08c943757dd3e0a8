/*
 * Holds one collaborator for each registry interface in package-visible fields, so callers set or
 * read them directly.
 */
package app.graphml.ports;

/** A named set of collaborators, one per interface. */
class RegistryEntry {
  /**
   * The constructor sets no field; each starts null until it is assigned.
   */
  Settings settings;
  ShapeModel shapeModel;
  RenderStrategy renderStrategy;
  GridSettings gridSettings;
  NodeSettings nodeSettings;
  PathCalculator pathCalculator;
  LabelHandler labelHandler;
  ConnectionValidator connectionValidator;
  LayoutModel layoutModel;
  ShapeHandler shapeHandler;
  BendHandler bendHandler;
  RoutingListener routingListener;
  ZoomModel zoomModel;
  ChangeListener changeListener;
  ConnectorStyle connectorStyle;
  RouteOptions routeOptions;

  RegistryEntry(String name) {
  }
}
