package app.graphml.ports;

/**
 * The shape part of a realizer configuration, shared by its hit tests.
 */
public class ShapeSupport
{
}
