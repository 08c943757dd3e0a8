package app.graph;

/**
 * A data provider that holds nothing; subclasses override the reads they answer.
 */
public class DataProviderAdapter implements DataProvider {

    public Object get(Object key) {
        return null;
    }
}
