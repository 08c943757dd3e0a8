package app.layout.force;

/**
 * The three components of a force.
 */
class Force {
	double x;
	double y;
	double z;
}
