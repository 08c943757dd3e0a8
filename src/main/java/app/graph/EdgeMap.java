package app.graph;

/**
 * Values kept per edge.
 */
public class EdgeMap extends NodeMap {
}
