package app.layout.force;

/**
 * A range along one axis: its start (min), size (scale), minimum size (step)
 * and the insets at both ends (max, span).
 */
interface AxisRange {

    double getMin();

    double getMax();

    double getSpan();

    void setMin(double d);

    double getStep();

    void setStep(double d);

    double getScale();

    default double start() {
        return getMin();
    }

    default double size() {
        return getScale();
    }

    default double minSize() {
        return getStep();
    }
}
