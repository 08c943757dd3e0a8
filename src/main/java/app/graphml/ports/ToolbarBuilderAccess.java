package app.graphml.ports;

/** Marks the way into a toolbar builder's queue; DeferredActionQueue only takes it. */
final class ToolbarBuilderAccess {
}
