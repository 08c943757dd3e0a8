package app.io.graphml.input;

import java.util.HashMap;

/**
 * Properties of the element being read, such as the id of the current node.
 */
public class CreationProperties extends HashMap {
}
