package app.layout.force;

/**
 * A force or position that can be written.
 */
class ForceVector extends Force {

	void set(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	double getLength() {
		return Math.sqrt(x * x + y * y + z * z);
	}

	/** Writes this minus v into out. */
	void subtract(ForceVector v, ForceVector out) {
		out.set(x - v.x, y - v.y, z - v.z);
	}
}
