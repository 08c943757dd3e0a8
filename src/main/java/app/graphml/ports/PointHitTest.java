package app.graphml.ports;

/** Hit test of a point against a node realizer. */
public interface PointHitTest {

    /**
     * Returns <code>true</code> if the specified <code>(x,y)</code>
     * point hits the specified <code>NodeRealizer</code>.
     */
    boolean contains(NodeRealizer nodeRealizer, double x, double y );
}
