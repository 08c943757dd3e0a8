package app.layout.force;

/**
 * The outline of a node.
 */
public interface Shape extends java.awt.Shape {
}
