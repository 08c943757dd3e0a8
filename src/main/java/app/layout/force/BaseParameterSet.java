package app.layout.force;

/**
 * The parameters every layout run has: the number of iterations.
 */
public class BaseParameterSet {
	Parameter iterations = new Parameter(null, Parameter.RANGE, 1.0, 1000.0);

	public BaseParameterSet() {
		iterations.setValue(200.0);
	}

	public void addPages(LayoutResult dest) {
		dest.addParameter(iterations);
	}
}
