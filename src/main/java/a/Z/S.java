package a.Z;

/**
 * An int per edge; an edge without a value reads 0.
 */
public class S extends R {
}
