package geometry;

/**
 * Receives pairs of objects, such as candidate pairs of segments.
 */
public interface Visitor {

    void visit(Object a, Object b);
}
