/*
 * Returns x squared for positive x and 0 otherwise, so −2 gives 0, not 4.
 */
package app.layout.force;

class QuadraticCurve implements WeightFunction {

	@Override
	public double apply(double x) {
		if (isCutOff(x)) {
			return 0;
		}
		return x * x;
	}

	public boolean isCutOff(double x) {
		return x <= 0.0;
	}

	@Override
	public String getDescription() {
		return "Quad";
	}
}
