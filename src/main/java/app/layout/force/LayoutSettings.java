package app.layout.force;

/**
 * The spacings of a layout run and the state it works on.
 */
public class LayoutSettings {
	private final double nodeSpacing;
	private final double clusterSpacing;
	private LayoutGraph context;

	LayoutSettings(double nodeSpacing, double clusterSpacing) {
		this.nodeSpacing = nodeSpacing;
		this.clusterSpacing = clusterSpacing;
	}

	LayoutGraph getContext() {
		return context;
	}

	void setContext(LayoutGraph context) {
		this.context = context;
	}

	/** The room kept between nodes; the horizontal spacing. */
	double nodeSpacing() {
		return nodeSpacing;
	}

	/** The room kept around groups; the vertical spacing. */
	double clusterSpacing() {
		return clusterSpacing;
	}

	double getHorizontalSpacing() {
		return nodeSpacing;
	}

	double getVerticalSpacing() {
		return clusterSpacing;
	}
}
