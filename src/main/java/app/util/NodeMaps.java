/*
 * Each call to create builds and returns a separate new NodeTable.
 */
package app.util;

import app.graph.NodeTable;

/**
 * Creates node maps.
 */
public class NodeMaps {

    public static NodeTable create() {
        return new NodeTable();
    }
}
