package app.layout.force;

/**
 * Implements the constant weight response function W(k) := 1
 */
class ConstantWeight implements WeightFunction {
	ConstantWeight() {
	}


	// implementation of WeightFunction
	public double scale( double k ) {
		// Returns 1 for every k, including zero and negative values.
		return 1.0;
	}

	public boolean isZero( double k ) {
		// Never zero, whatever k is.
		return false;
	}

	public String getName() {
		return "Constant";
	}
	
}
