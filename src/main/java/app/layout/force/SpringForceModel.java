/*
 * Updates a node's factor from its offset plus a gain-scaled change in displacement, clamped to
 * [0, 1]. Nodes of mass 1 always get 0. One ForceState per node is created on first use and kept
 * for the model's lifetime, so each call builds on that node's earlier calls.
 */
package app.layout.force;

import java.util.HashMap;
import java.util.Map;

class SpringForceModel implements ForceLaw {

	private static final double EPSILON = 0.0000001;

	private static final double DEFAULT_POSITIVE_GAIN = 0.01;
	private static final double DEFAULT_POSITIVE_DECAY = 0.04;
	private static final double DEFAULT_NEGATIVE_GAIN = 0.01;
	private static final double DEFAULT_NEGATIVE_DECAY = 0.04;

	public static final double MAX_FACTOR = 1;
	public static final double MIN_FACTOR = 0;

	double forwardPositiveGain;
	double backwardPositiveGain;
	double forwardNegativeGain;
	double backwardNegativeGain;

	private Map states = new HashMap();

	/**
	 * Arguments are, in order, backward-positive, forward-positive, backward-negative and
	 * forward-negative gain.
	 */
	SpringForceModel() {
		this(0.0099999, 0.0399999, DEFAULT_NEGATIVE_GAIN,
				DEFAULT_NEGATIVE_DECAY);
	}

	SpringForceModel(double backwardPositiveGain, double forwardPositiveGain, double backwardNegativeGain,
			double forwardNegativeGain) {
		this.backwardNegativeGain = backwardNegativeGain;
		this.forwardPositiveGain = forwardPositiveGain;
		this.backwardPositiveGain = backwardPositiveGain;
		this.forwardNegativeGain = forwardNegativeGain;
	}

	@Override
	public double computeDelta(NodeMetrics node, LayoutSettings settings) {
		if (node.getMass() == 1) {
			return 0;
		}

		double scaledForce = computeScaledForce(node);
		double result = node.getOffset() + scaledForce;
		double value = Math.min(result, MAX_FACTOR);
		// Example: offset 0.5 with scaled force 0.08 gives 0.58, while offset 0.98 with the same
		// force is cut to 1.
		value = Math.max(0, value);

		return value;
	}

	/**
	 * Scales the change of the displacement by a gain chosen from its sign and trend.
	 */
	double computeScaledForce(NodeMetrics node) {
		ForceState state = getState(node);
		double displacement = node.getDisplacement();
		state.setDisplacement(displacement);
		double delta = state.getDelta();

		// Forward means the delta agrees with the trend. A zero trend also counts as forward, so a
		// positive delta of 2 then uses the forward-positive gain: 0.0399999·2≈0.08.
		if (state.getTrend() * delta >= 0) {
			if (delta > 0) {
				return forwardPositiveGain * delta;
			}
			return forwardNegativeGain * delta;
		} else {
			if (delta > 0) {
				return backwardPositiveGain * delta;
			}
			return backwardNegativeGain * delta;
		}
	}

	ForceState getState(NodeMetrics node) {
		ForceState force = (ForceState) states.get(node);

		if (force == null) {
			force = new ForceState();
			states.put(node, force);
		}
		return force;
	}

}
