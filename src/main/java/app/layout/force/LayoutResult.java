package app.layout.force;

/**
 * Receives the parameters of a layout, page by page.
 */
public interface LayoutResult {

	void addParameter(Parameter parameter);
}
