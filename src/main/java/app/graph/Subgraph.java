package app.graph;

/**
 * A set of nodes moved between graphs (event data of types 10 and 11).
 */
public class Subgraph extends NodeList {
}
