/*
 * Returns 0 for x ≤ 0.5 and 2x−1 above that, so 0.75 gives 0.5 and 1 gives 1.
 */
package app.layout.force;

class LinearHalfCurve implements WeightFunction {

	@Override
	public double apply(double x) {
		if (isCutOff(x)) {
			return 0.0;
		}

		return 2 * x - 1;
	}

	public boolean isCutOff(double x) {
		return x <= 0.5;
	}

	@Override
	public String getDescription() {
		return "Linear 0.5";
	}

}
