package app.graphml.ports;

/** The stored data of a LocationMapping for one point. */
interface PointTransform {
}
