package app.geom;

/**
 * Gives a point that may change between calls, such as the centre of a moving shape.
 */
public interface PointSource {

    double getCenterX();

    double getCenterY();
}
