package app.graph;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept per node (per edge in an EdgeMap); a key without a value reads
 * null or false.
 */
public class NodeMap implements DataProvider {

    public Object get(Object key) {
        return map.get(key);
    }

    public void set(Object key, Object value) {
        map.put(key, value);
    }

    /**
     * Returns the int stored for the key, or 0.
     */
    public int getInt(Object key) {
        Object v = get(key);
        return v == null ? 0 : ((Integer) v).intValue();
    }

    public void setBool(Object key, boolean value) {
        map.put(key, Boolean.valueOf(value));
    }

    private final Map map = new HashMap();
}
