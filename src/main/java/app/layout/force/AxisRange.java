package app.layout.force;

/**
 * A range along one axis: its start (min), size (scale), minimum size (step)
 * and the insets at both ends (leading, trailing).
 */
interface AxisRange {

    double getMin();

    double getLeadingInset();

    double getTrailingInset();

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
