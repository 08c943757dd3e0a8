package app.layout.force;

/**
 * A layout parameter: the model it drives, a value within a range and the
 * weight style that shapes its strength over a run.
 */
public class Parameter {
	/** Kind of a parameter whose value lies between a minimum and a maximum. */
	static final int RANGE = 0;
	static final WeightFunction STYLE_STANDARD = new LinearWeight();
	static final WeightFunction STYLE_SMOOTH = new QuadraticCurve();
	static final WeightFunction STYLE_PERCENT = new ConstantWeight();

	private final Object model;
	private final double min;
	private final double max;
	private double value;
	private WeightFunction style = STYLE_STANDARD;

	Parameter(Object model, int kind, double min, double max) {
		this.model = model;
		this.min = min;
		this.max = max;
		value = min;
	}

	Object getModel() {
		return model;
	}

	double getValue() {
		return value;
	}

	/** Sets the value, kept within the range. */
	void setValue(double value) {
		this.value = Math.max(min, Math.min(max, value));
	}

	WeightFunction getStyle() {
		return style;
	}

	void setStyle(WeightFunction style) {
		this.style = style;
	}

	/**
	 * Returns the strength at the point of a run where the share k of it is
	 * left: the value weighted by the style.
	 */
	double strength(double k) {
		return value * style.apply(k);
	}
}
