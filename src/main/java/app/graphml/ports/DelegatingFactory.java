/*
 * The owner decides how each copied node and edge is made, while target graph lookup and attribute
 * copying come from the inner factory. Both collaborators are fixed at construction.
 */
package app.graphml.ports;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import app.util.CopyFactory;

import java.util.Map;

/** Copy factory that creates nodes and edges through its owner and delegates everything else to an inner factory. */
class DelegatingFactory implements CopyFactory {
    private final GraphCopyHelper owner;
    private final CopyFactory innerFactory;

    DelegatingFactory(GraphCopyHelper owner, CopyFactory innerFactory) {
        this.owner = owner;
        this.innerFactory = innerFactory;
    }

    /**
     * Whatever createNodeImpl returns is the node this factory hands back for the target graph.
     */
    public Node createNode( Graph targetGraph, Node sourceNode ) {
        return owner.createNodeImpl( targetGraph, sourceNode );
    }

    public Edge createEdge( Graph graph, Node source, Node target, Edge sourceEdge ) {
        return owner.createEdgeImpl( graph, source, target, sourceEdge);
    }

    // delegate to inner factory
    public Graph getGraph() {
        return innerFactory.getGraph();
    }

    public void copyAttributes( Graph original, Graph copy ) {
        innerFactory.copyAttributes( original, copy );
    }

    /**
     * The node and edge maps are forwarded exactly as received; this class neither reads nor
     * changes them.
     */
    public void copyMappedAttributes( Graph original, Graph copy, Map sourceNodeMap, Map sourceEdgeMap ) {
        innerFactory.copyMappedAttributes( original, copy, sourceNodeMap, sourceEdgeMap );
    }
}
