package a.Z;

import app.graph.DataProvider;

/**
 * A data provider under its short name.
 */
public interface o extends DataProvider {
}
