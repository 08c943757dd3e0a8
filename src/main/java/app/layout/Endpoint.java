package app.layout;

import app.geometry.Rectangles;
import app.graph.NodeList;
import app.graph.Vertex;

/**
 * The start or end of a vertex on the x axis.
 */
class Endpoint extends Breakpoint {
   final Vertex vertex;
   final boolean start;

   Endpoint(Vertex vertex, double position, boolean start) {
      this.vertex = vertex;
      this.position = position;
      this.start = start;
   }

   /**
    * At its start the vertex joins the lane, which grows to hold it.
    */
   void apply(NodeList closed, NodeList open, Lane lane,
         SegmentPoint[][] segmentPaths, Lane[] laneByVertex) {
      if (start) {
         lane.nodes.add(vertex);
         laneByVertex[vertex.index()] = lane;
         Rectangles.union(lane.bounds, ((LayoutGraph) vertex.getGraph())
               .getNodeLayout(vertex), lane.bounds);
      }
   }
}
