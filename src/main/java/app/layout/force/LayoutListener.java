package app.layout.force;

/**
 * Callback implemented by classes able to receive the results of a graph layout procedure.
 */
public interface LayoutListener {
	/**
	 * Receives the result of a layout step.
	 * @param result the layout result
	 */
	public void onStep( final LayoutResult result );
}
