package app.graph;

/**
 * Gives a value for each key, such as a node or an edge.
 */
public interface DataProvider {

    Object get(Object key);

    default double getDouble(Object key) {
        Object value = get(key);
        return value == null ? 0 : ((Number) value).doubleValue();
    }

    default boolean getBool(Object key) {
        return Boolean.TRUE.equals(get(key));
    }
}
