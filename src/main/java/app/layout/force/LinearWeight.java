package app.layout.force;

/**
 * Implements the linear weight response function W(k) := { k | k > 0; 0 else }
 */
class LinearWeight implements WeightFunction {
	LinearWeight() {
	}


	// implementation of WeightFunction
	public double scale( double k ) {
		// Zero and negative k map to 0, so the result is never negative.
		return ( isZero( k ) ? 0.0 : k );
	}

	public boolean isZero( double k ) {
		return ( k <= 0.0 );
	}

	public String getName() {
		return "Linear";
	}

}
