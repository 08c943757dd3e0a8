/*
 * Defines how a Shape is computed from node metrics, settings and a force vector.
 */
package app.layout.force;

public interface ShapeForceModel {

    double TOLERANCE = 0.001;

    Shape computeForce(NodeMetrics nodeMetrics, LayoutSettings settings, ForceVector forceVector);

}
