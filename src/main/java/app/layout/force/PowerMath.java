package app.layout.force;

final class PowerMath {

	/** Returns x to the power n, for n &gt;= 0. */
	static double pow(double x, int n) {
		double p = 1.0;
		for (int i = 0; i < n; i++) {
			p *= x;
		}
		return p;
	}
}
