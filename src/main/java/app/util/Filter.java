package app.util;

/**
 * Decides which items pass.
 */
public interface Filter {

    boolean accepts(Object item);
}
