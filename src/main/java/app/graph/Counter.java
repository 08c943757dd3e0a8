package app.graph;

/**
 * A shared count.
 */
public class Counter {
    public static int count;
}
