/*
 * Layout step that removes the marker data from the layout graph. If a provider is registered
 * under ForceLayout.MARKER, it is disposed as a node map; otherwise nothing changes.
 */
package app.layout.force;

class ClearMarkerAction implements LayoutStep {
    private final ForceLayout owner;

    ClearMarkerAction(ForceLayout owner)
    {
        super();
        this.owner = owner;
    }

    public void execute(LayoutSettings settings, LayoutState graph)
    {
        app.layout.LayoutGraph layoutGraph = graph.getGraph();
        app.graph.DataProvider marker = layoutGraph.getDataProvider(ForceLayout.MARKER);

        if (marker == null) {
            return;
        }
        else {
            layoutGraph.disposeNodeMap((app.graph.NodeMap) marker);
        }
    }
}
