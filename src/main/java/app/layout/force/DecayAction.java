/*
 * Layout step that multiplies each node's weight by one minus that node's marker value. The marker
 * value is read as a double from the map registered under ForceLayout.MARKER; without that map the
 * step does nothing.
 */
package app.layout.force;

import app.graph.DataProvider;
import app.graph.Node;
import app.graph.NodeCursor;

class DecayAction implements LayoutStep {
    public void execute(LayoutSettings settings, LayoutState graph)
    {
        boolean tracing = ParameterSet.tracing;
        app.layout.LayoutGraph layoutGraph = graph.getGraph();
        DataProvider markerMap = layoutGraph.getDataProvider(ForceLayout.MARKER);
        if (markerMap == null) {
            return;
        }

        NodeCursor nodes = layoutGraph.nodes();
        while (nodes.isValid()) {
            Node n = nodes.node();
            NodeLayout nc = graph.getNodeLayout(n);
            // A marker value of 0.25 turns weight 4 into 3, and a value of 1 sets the weight to
            // zero.
            nc.setWeight(nc.getWeight() * (1 - markerMap.getDouble(n)));

            nodes.next();

            if (tracing) {
                break;
            }
        }
    }
}
