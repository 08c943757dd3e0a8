package app.layout.force;

/**
 * A weight response function W(k). Implementations write one of the two
 * forms, apply/getDescription or scale/getName; each form forwards to the other.
 */
public interface WeightFunction {

	default double apply(double k) {
		return scale(k);
	}

	default double scale(double k) {
		return apply(k);
	}

	default String getDescription() {
		return getName();
	}

	default String getName() {
		return getDescription();
	}
}
