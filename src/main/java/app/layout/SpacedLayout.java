package app.layout;

import app.geometry.Point;
import app.geometry.Rectangles;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.NodeList;
import app.graph.PathNode;
import app.graph.Vertex;
import app.graph.VertexIterator;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The <code>SpacedLayout</code> splits the graph into lanes along the ranges of
 * overlapping nodes, stacks the lanes to approach a target aspect ratio and
 * reroutes the edges between them.
 */
public class SpacedLayout extends LayoutAlgorithm {
   /**
    * The distance kept between neighbouring lanes.
    */
   private double margin;

   /**
    * Whether every odd lane is laid out mirrored.
    */
   private boolean horizontal;

   /**
    * Whether the lanes are cut at the maximum width instead of fitting the
    * aspect ratio.
    */
   private boolean fitWidth;

   /**
    * The aspect ratio.
    */
   private double scale;

   /**
    * The maximum width of a lane, used when <code>fitWidth</code> is set.
    */
   private double maxWidth;

   /**
    * Whether the graph is transformed before and restored after the layout.
    */
   private boolean flipped;

   /**
    * The separation between edges.
    */
   double edgeSpacing = 5;

   /**
    * Gets the constant spacing between edges.
    * 
    * @return The edge spacing in pixels.
    */
   public double getEdgeSpacing() {
      return edgeSpacing;
   }

   /**
    * Sets the constant spacing to be applied between edges.
    * 
    * @param spacing
    *           The spacing between edges in pixels.
    */
   public void setEdgeSpacing(double spacing) {
      // Zero is allowed and puts all tracks on one line.
      if (spacing < 0) {
         throw new IllegalArgumentException("Negative edge spacing: "
               + spacing);
      }

      this.edgeSpacing = spacing;
   }

   /**
    * Returns true if the graph is transformed before the layout.
    * 
    * @return Whether or not the layout is flipped.
    */
   public boolean isFlipped() {
      return flipped;
   }

   /**
    * Sets whether or not the graph is transformed before the layout and
    * restored afterwards.
    * 
    * @param flipped
    *           The boolean flag to set.
    */
   public void setFlipped(boolean flipped) {
      this.flipped = flipped;
   }

   /**
    * Creates a new <code>SpacedLayout</code> with a margin of 10 pixels.
    */
   public SpacedLayout() {
      margin = 10;
      horizontal = true;
      scale = 1;
      maxWidth = 500;
   }

   /**
    * Gets the distance kept between neighbouring lanes.
    * 
    * @return The margin in pixels.
    */
   public double getMargin() {
      return margin;
   }

   /**
    * Sets the distance kept between neighbouring lanes.
    * 
    * @param margin
    *           The margin in pixels.
    */
   public void setMargin(double margin) {
      if (margin < 0) {
         throw new IllegalArgumentException();
      }

      this.margin = margin;
   }

   /**
    * Returns true if every odd lane is laid out mirrored.
    * 
    * @return The <code>horizontal</code> flag.
    */
   public boolean isHorizontal() {
      return horizontal;
   }

   /**
    * Returns true if the lanes are cut at the maximum width.
    * 
    * @return The <code>fitWidth</code> flag.
    */
   public boolean isFitWidth() {
      return fitWidth;
   }

   /**
    * Sets whether the lanes are cut at the maximum width instead of fitting
    * the aspect ratio.
    * 
    * @param fitWidth
    *           The <code>fitWidth</code> flag to set.
    */
   public void setFitWidth(boolean fitWidth) {
      this.fitWidth = fitWidth;
   }

   /**
    * Returns the aspect ratio.
    * 
    * @return The aspect ratio.
    */
   public double getScale() {
      return scale;
   }

   /**
    * Sets the aspect ratio to use in the final layout.
    * 
    * @param d
    *           The aspect ratio to set.
    */
   public void setScale(double d) {
      // The ratio must be positive because it is inverted when flipped and used as a divisor in
      // chooseLayout.
      if (d <= 0) {
         throw new IllegalArgumentException();
      }

      this.scale = d;
   }

   /**
    * Returns the maximum width of a lane.
    * 
    * @return The maximum width of a lane.
    */
   public double getMaxWidth() {
      return maxWidth;
   }

   /**
    * Sets the maximum width of a lane, used when <code>fitWidth</code> is set.
    * 
    * @param d
    *           The maximum width of the lane.
    */
   public void setMaxWidth(double d) {
      this.maxWidth = d;
   }

   /**
    * Sets whether every odd lane is laid out mirrored.
    * 
    * @param horizontal
    *           The horizontal flag to set.
    */
   public void setHorizontal(boolean horizontal) {
      this.horizontal = horizontal;
   }

   /**
    * Returns whether the delegate, if any, can lay out the given graph.
    */
   public boolean canLayout(LayoutGraph graph) {
      // Without a delegate any graph is accepted.
      return (getDelegate() == null || getDelegate().canLayout(graph));
   }

   /**
    * Runs the delegate and then this layout. An empty graph is not laid out.
    * 
    * <p>
    * This layout operates as follows.
    * </p>
    * <ol>
    * <li>Collect the horizontal ranges of all nodes</li>
    * <li>Build lanes, either by the maximum width or by the aspect ratio</li>
    * <li>Insert bends where edges skip lanes</li>
    * <li>Assign tracks to the edges crossing lane boundaries</li>
    * <li>Calculate lane offsets</li>
    * <li>Reroute the edges and move the nodes by their lane offsets</li>
    * <li>Post process the resulting layout</li>
    * </ol>
    * 
    * @param graph
    *           The graph to layout.
    */
   public void doLayout(LayoutGraph graph) {
      if (getDelegate() != null) {
         getDelegate().doLayout(graph);
      }

      // The delegate runs first so node ranges are taken from its result; an empty graph then
      // keeps that result untouched.
      if (graph == null || graph.getNodeCount() <= 0) {
         return;
      }

      double lscale = 0;
      GraphTransform turn = null;
      GraphTransform mirror = null;

      // Transforms the graph prior to performing the layout and inverts the
      // aspect ratio accordingly.
      if (flipped) {
         turn = new GraphTransform((byte) 2);
         mirror = new GraphTransform((byte) 1);

         // Temporarily setup the graph
         turn.attach(graph);
         mirror.attach(graph);

         // Invert the scale factor
         lscale = 1.0f / scale;
      } else {
         lscale = scale;
      }

      Rectangle initialBounds = graph.getBounds();

      // A zero height makes this infinite, and a 0 by 0 graph makes it NaN, which fails the
      // comparison below. For example, 400 by 200 gives 2.0, so a scale of 1 splits it.
      double aspect = ((double) initialBounds.width)
            / ((double) initialBounds.height);
      PositionComparator comp = new PositionComparator();

      // Lanes are only built when forced by fitWidth or when the graph is wider than the target
      // ratio.
      if (fitWidth || lscale < aspect) {
         SegmentPoint[][] segmentPaths = new SegmentPoint[graph
               .getEdgeCount()][];

         // Return a list of the node start and end positions
         NodeList nodes = collectSegments(graph, segmentPaths);

         nodes.sort(comp);

         // Enclose every run of overlapping node ranges between two open
         // segment markers and record the ranges.
         int state = 0;
         // The graph has nodes, and each node adds a start and an end, so the list is not empty.
         double rangeStart = ((Endpoint) nodes.firstValue()).position;
         OpenSegment os = null;

         List<double[]> spreadNodes = new ArrayList<double[]>();

         for (PathNode curr = nodes.first(); curr != null; curr = curr
               .next()) {
            Endpoint em = (Endpoint) curr.getValue();

            // state counts node ranges that are open; it returns to 0 at the end of every run of
            // overlapping ranges.
            if (em.start) {
               if (state == 0) {
                  os = new OpenSegment(em.position, true);
                  nodes.insertBefore(os, curr);
                  rangeStart = em.position;
               }
               state++;
            } else if (--state == 0) {
               os.end = em.position;
               os = null;
               // Moving curr onto the inserted end marker keeps the loop from visiting it; the
               // start marker goes before curr and is never reached either.
               curr = nodes.insertAfter(new OpenSegment(em.position, false),
                     curr);
               // Runs are disjoint. For example, nodes spanning 0 to 50, 30 to 80 and 120 to 150
               // give runs 0 to 80 and 120 to 150.
               spreadNodes.add(new double[] { rangeStart, em.position });
            }
         }

         // With a single run there is no gap to cut at, so the delegate's layout stays, but the
         // transform is still undone below.
         if (spreadNodes.size() > 1) {
            // segmentPaths is only filled here, so it must come before building lanes; the second
            // sort mixes the edge points into the node and run markers.
            addEndpoints(graph, segmentPaths, nodes);
            nodes.sort(comp);

            // assignLanes reads this array by vertex index.
            Lane[] laneArray = new Lane[graph
                  .getNodeCount()];
            Lane[] lanes = null;

            if (fitWidth) {
               lanes = buildLanes(nodes, segmentPaths, laneArray, maxWidth);
            } else {
               lanes = chooseLayout(nodes, segmentPaths, laneArray, lscale);
            }

            // Attach the edge end points to the lanes of their nodes.
            assignLanes(graph, laneArray, segmentPaths);

            // Insert bends where a segment skips a lane.
            insertBends(graph, segmentPaths, lanes);

            // Record where the edge segments cross lane boundaries.
            linkSegments(graph, segmentPaths);

            // Change lane widths to account for segment tracks.
            assignTracks(lanes);

            // Calculate the lane offsets.
            positionLanes(lanes);

            // Rebuild the edge paths through the lane offsets.
            routeEdges(graph, segmentPaths, lanes, laneArray);

            // Move the nodes by their lane offsets.
            applyOffsets(lanes, graph);

            new PostLayout().doLayout(graph);
         }
      }

      // Undo the transformation in reverse order.
      if (flipped) {
         // Detaching in the reverse order of attaching restores the graph.
         mirror.detach(graph);
         turn.detach(graph);
      }
   }

   /**
    * Returns a lanes array whose bounds come closest to the given aspect ratio,
    * searching the lane width by bisection.
    */
   private Lane[] chooseLayout(NodeList nodes, SegmentPoint[][] segmentPaths,
         Lane[] laneArray, double ratio) {
      // buildLanes never makes a lane narrower than 100, so this lower bound gives the narrowest
      // lanes possible.
      double minNotch = 50;
      Lane[] minLanes = buildLanes(nodes, segmentPaths, laneArray, minNotch);

      // Calculates the bounding rectangle size
      Rectangle2D.Double bounds = computeBounds(minLanes);
      double minAspect = bounds.width / bounds.height;

      // Narrow lanes are already wide enough
      if (ratio < minAspect) {
         return minLanes;
      }

      // A width that places the whole graph in a single lane
      double maxNotch = ((Breakpoint) nodes.last().getValue()).position
            - ((Breakpoint) nodes.first().getValue()).position + 1e3;

      Lane[] maxLanes = buildLanes(nodes, segmentPaths, laneArray, maxNotch);
      bounds = computeBounds(maxLanes);
      double maxAspect = bounds.width / bounds.height;

      // Even a single lane is not wide enough
      if (ratio > maxAspect) {
         return maxLanes;
      }

      // Start with the closer of both ends.
      double bestNotch = maxNotch;
      double bestAspect = maxAspect;
      // Closeness is the relative error: with ratio 1, an aspect of 0.8 (error 0.2) beats one of
      // 1.3 (error 0.3).
      if (Math.abs(minAspect / ratio - 1) < Math.abs(bestAspect / ratio - 1)) {
         bestNotch = minNotch;
         bestAspect = minAspect;
      }

      // Bisect the lane width to find a close enough fit
      int maxIterations = 20;
      for (int i = 0; i < maxIterations; i++) {

         // Calculate the average value and lanes array for the current range.
         double avgNotch = maxNotch * .5 + minNotch * .5;
         Lane[] avgLanes = buildLanes(nodes, segmentPaths, laneArray, avgNotch);
         bounds = computeBounds(avgLanes);
         double avgAspect = bounds.width / bounds.height;

         // Keep track of the closest aspect ratio
         if (Math.abs(avgAspect / ratio - 1) < Math.abs(bestAspect / ratio - 1)) {
            bestNotch = avgNotch;
            bestAspect = avgAspect;
         }

         // Shift the ranges accordingly
         if (avgAspect > ratio) {
            maxNotch = avgNotch;
         } else {
            minNotch = avgNotch;
         }

         // Stop when the range is smaller than 10px
         if (maxNotch - minNotch < 10) {
            break;
         }
      }

      // Return the optimal lanes
      return buildLanes(nodes, segmentPaths, laneArray, bestNotch);

   }

   /**
    * Calculates the bounding rectangle of the lane array, including the space
    * taken by the segments of each lane. The lane offsets are reset afterwards.
    */
   private Rectangle2D.Double computeBounds(Lane[] lanes) {
      // Sets up required fields for bounds calculation
      this.positionLanes(lanes);

      // Calculates the bounding rectangle's size
      Rectangle2D.Double bounds = new Rectangle2D.Double(0, 0, -1, -1);

      for (int i = 0; i < lanes.length; i++) {
         Lane lane = lanes[i];
         Rectangle2D.Double rect = (Rectangle2D.Double) lane.bounds.clone();

         rect.x += lane.offsetX;
         rect.y += lane.offsetY;

         if (lane.segments != null && lane.segments.size() > 0) {
            if (!horizontal) {
               // Segment tracks widen a lane by spacing per segment plus margin, e.g. 3 segments,
               // spacing 5, margin 10 add 25; in mirrored odd lanes the room is taken on the left.
               rect.width += edgeSpacing * lane.segments.size() + margin;
            } else if ((i & 1) == 1) {
               rect.x -= edgeSpacing * lane.segments.size() + margin;
               rect.width += edgeSpacing * lane.segments.size() + margin;
            } else {
               rect.width += edgeSpacing * lane.segments.size() + margin;
            }
         }

         // Without mirroring, a lane also takes the tracks of the previous boundary, on the left
         // for even lanes and on the right for odd ones.
         if (i > 0 && !horizontal) {
            Lane last = lanes[i - 1];

            if (last.segments != null && last.segments.size() > 0) {
               if ((i & 1) == 0) {
                  rect.x -= edgeSpacing * last.segments.size() + margin;
                  rect.width += edgeSpacing * last.segments.size() + margin;
               } else {
                  rect.width += edgeSpacing * last.segments.size() + margin;
               }
            }
         }

         Rectangles.union(bounds, rect, bounds);
      }

      for (int i = 0; i < lanes.length; i++) {
         lanes[i].offsetY = 0;
         lanes[i].offsetX = 0;
      }

      return bounds;
   }

   /**
    * Returns a list holding a start and an end position for every node.
    */
   private NodeList collectSegments(LayoutGraph graph,
         SegmentPoint[][] segmentPaths) {
      NodeList nodes = new NodeList();
      for (VertexIterator it = graph.nodes(); it.ok(); it.next()) {
         Vertex vertex = it.vertex();
         NodeLayout layout = graph.getNodeLayout(vertex);
         nodes.add(new Endpoint(vertex, layout.getX(), true));
         nodes.add(new Endpoint(vertex, layout.getX() + layout.getWidth(),
               false));
      }
      return nodes;
   }

   /**
    * Creates the path of every edge from its source point, bends and target
    * point, and adds the path points to the given list.
    */
   private void addEndpoints(LayoutGraph graph, SegmentPoint[][] segmentPaths,
         NodeList nodes) {
      for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
         Edge edge = it.edge();
         // The path holds the source, every bend and the target. With two bends it has length 4,
         // and the target has index 2.
         SegmentPoint[] path = new SegmentPoint[graph.getEdgeLayout(edge)
               .pointCount() + 2];
         segmentPaths[edge.index()] = path;
         nodes.add(path[0] = new SegmentPoint(edge,
               graph.getSourcePoint(edge), 0, (byte) 0));
         NodeList points = graph.getPoints(edge);
         int i = 0;
         for (PathNode curr = points.first(); curr != null; curr = curr
               .next()) {
            Point point = (Point) curr.getValue();
            SegmentPoint bend = new SegmentPoint(edge, point, i, (byte) 1);
            path[i + 1] = bend;
            nodes.add(bend);
            i++;
         }
         SegmentPoint target = new SegmentPoint(edge,
               graph.getTargetPoint(edge), i, (byte) 2);
         path[i + 1] = target;
         nodes.add(target);
      }
   }

   /**
    * Moves the nodes of every lane by the lane offsets. Nodes in odd lanes are
    * mirrored within their lane when <code>horizontal</code> is set, and the
    * ports of their edges are mirrored too.
    */
   private void applyOffsets(Lane[] lanes, LayoutGraph graph) {
      // Lane 0 is skipped because positionLanes never gives it an offset. The index i matches
      // lane.index, which positionLanes sets, so nodes and bends agree on mirroring.
      for (int i = 1; i < lanes.length; i++) {
         Lane lane = lanes[i];
         if ((i & 1) != 0 && horizontal) {
            for (PathNode curr = lane.nodes.first(); curr != null; curr = curr
                  .next()) {
               Vertex vertex = (Vertex) curr.getValue();
               NodeLayout layout = graph.getNodeLayout(vertex);
               // The node's right edge is reflected about the lane. For example, lane x 100 to
               // 300, node x 120 width 40 gives x 240 plus offsetX; y is reflected likewise.
               layout.setLocation(lane.bounds.x + lane.offsetX
                     + (lane.bounds.getMaxX() - (layout.getX() + layout.getWidth())),
                     lane.offsetY + lane.bounds.y
                           + (lane.bounds.y + lane.bounds.height)
                           - (layout.getY() + layout.getHeight()));
               // Port offsets are negated so edges still meet the mirrored node at the mirrored
               // port.
               for (Edge edge = vertex.firstInEdge(); edge != null; edge = edge
                     .nextInEdge()) {
                  Point offset = graph.getTargetOffset(edge);
                  graph.setTargetOffset(edge, new Point(-offset.x, -offset.y));
               }
               for (Edge edge = vertex.firstOutEdge(); edge != null; edge = edge
                     .nextOutEdge()) {
                  Point offset = graph.getSourceOffset(edge);
                  graph.setSourceOffset(edge, new Point(-offset.x, -offset.y));
               }
            }
         } else {
            double dx = lane.offsetX;
            double dy = lane.offsetY;
            for (PathNode curr = lane.nodes.first(); curr != null; curr = curr
                  .next()) {
               NodeLayout layout = graph.getNodeLayout((Vertex) curr
                     .getValue());
               layout.setLocation(layout.getX() + dx, layout.getY() + dy);
            }
         }
      }
   }

   /**
    * Rebuilds the path of every edge, moving its bends by the offsets of their
    * lanes and adding detours where the edge changes lanes.
    */
   private void routeEdges(LayoutGraph graph, SegmentPoint[][] segmentPaths,
         Lane[] lanes, Lane[] laneByVertex) {
      for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
         Edge edge = it.edge();
         // path[0] is the source point, so the k-th bend of the graph points matches path[k + 1].
         int i = 1;
         NodeList points = graph.getPoints(edge);
         NodeList route = new NodeList();
         SegmentPoint[] path = segmentPaths[edge.index()];
         Lane previousLane = path[0].lane;
         Point previousPoint = graph.getSourcePoint(edge);
         for (PathNode curr = points.first(); curr != null; curr = curr
               .next()) {
            Point point = (Point) curr.getValue();
            SegmentPoint segmentPoint = path[i];
            Lane lane = segmentPoint.lane;
            addDetour(lane, previousLane, lanes, previousPoint, point, route,
                  segmentPoint.track);
            previousPoint = point;
            previousLane = lane;
            if (horizontal && (lane.index & 1) != 0) {
               // Mirror the bend within its lane
               double mirroredY = lane.offsetY + lane.bounds.y
                     + (lane.bounds.y + lane.bounds.height - point.y);
               double mirroredX = lane.bounds.x + lane.offsetX
                     + (lane.bounds.getMaxX() - point.x);
               route.add(new Point(mirroredX, mirroredY));
            } else {
               route.add(new Point(point.x + lane.offsetX, point.y
                     + lane.offsetY));
            }
            i++;
         }
         Point target = graph.getTargetPoint(edge);
         SegmentPoint last = path[path.length - 1];
         Lane lastLane = last.lane;
         // The target needs its own detour only when it lies in another lane than the last bend.
         if (path[path.length - 1].lane != previousLane) {
            addDetour(lastLane, previousLane, lanes, previousPoint, target,
                  route, last.track);
         }
         graph.setPoints(edge, route);
      }
   }

   /**
    * Computes the lane offsets so that every lane is placed below the previous
    * one, leaving room for the segments between them.
    */
   private void positionLanes(Lane[] lanes) {
      for (int i = 1; i < lanes.length; i++) {
         Lane previous = lanes[i - 1];
         Lane lane = lanes[i];
         lane.index = i;
         // A lane with negative width is skipped, keeping whatever offsets it had, but its index
         // is still set.
         if (lane.bounds.width < 0) {
            continue;
         }
         double dx = previous.bounds.x + previous.offsetX - lane.bounds.x;
         double dy;
         if (horizontal) {
            dy = previous.bounds.getMaxY() + previous.offsetY - lane.bounds.y
                  + margin;
         } else {
            int size = previous.segments.size();
            if (size > 0) {
               // Without mirroring, the gap below a lane with n segments is (n - 1) * spacing + 2
               // * margin, e.g. 4 segments, spacing 5, margin 10 give 35.
               dy = previous.offsetY + previous.bounds.getMaxY()
                     - lane.bounds.y + size * edgeSpacing - edgeSpacing
                     + margin * 2.0;
            } else {
               dy = previous.offsetY + previous.bounds.getMaxY()
                     - lane.bounds.y + margin;
            }
         }
         lane.offsetX = dx;
         lane.offsetY = dy;
      }

      // The x shifts are added after every dx was computed from the unshifted previous offset, so
      // they do not accumulate from lane to lane.
      if (!horizontal) {
         for (int i = 1; i < lanes.length; i++) {
            Lane previous = lanes[i - 1];
            Lane lane = lanes[i];
            if (previous.segments.size() > 0) {
               lane.offsetX += previous.segments.size() * edgeSpacing
                     - edgeSpacing + margin;
            }
         }
         return;
      }

      // Odd lanes take the room for their own segments, even lanes the room
      // of the previous lane.
      for (int i = 1; i < lanes.length; i++) {
         // Odd lanes shift by their own segment tracks, even lanes by those of the lane before.
         Lane source = lanes[(i & 1) == 1 ? i : i - 1];
         Lane lane = lanes[i];
         if (source.segments != null && source.segments.size() > 0) {
            lane.offsetX += source.segments.size() * edgeSpacing
                  - edgeSpacing + margin;
         }
      }
   }

   /**
    * Sorts the boundary crossings of every lane, numbers their tracks and
    * extends the lane bounds to cover them.
    */
   private void assignTracks(Lane[] lanes) {
      for (int i = 0; i < lanes.length; i++) {
         Lane lane = lanes[i];
         lane.crossings.sort(new CrossingComparator(this));
         int track = -1;
         double max = -Double.MAX_VALUE;
         double min = Double.MAX_VALUE;
         double last = Double.MAX_VALUE;
         for (PathNode curr = lane.crossings.first(); curr != null; curr = curr
               .next()) {
            SegmentPoint crossing = (SegmentPoint) curr.getValue();
            // Crossings at equal coordinates share a track, so the comparator must keep them
            // adjacent. For example, coordinates 10, 10, 25 get tracks 0, 0, 1.
            if (last != crossing.coordinate) {
               track++;
               last = crossing.coordinate;
            }
            crossing.track = track;
            max = Math.max(max, crossing.coordinate);
            min = Math.min(min, crossing.coordinate);
         }
         // The lane, its predecessor's boundary and the next lane are all widened to the y range
         // of the crossings, so positionLanes leaves room for them.
         if (lane.crossings.size() > 0) {
            if (i > 0) {
               Rectangles.union(lane.bounds, new Rectangle2D.Double(
                     lanes[i - 1].boundary, min, 0.0, max - min), lane.bounds);
               Rectangles.union(lane.bounds, new Rectangle2D.Double(
                     lane.boundary, min, 0.0, max - min), lane.bounds);
            } else {
               Rectangles.union(lane.bounds, new Rectangle2D.Double(
                     lane.boundary, min, 0.0, max - min), lane.bounds);
            }
            if (i < lanes.length - 1) {
               Rectangles.union(lanes[i + 1].bounds, new Rectangle2D.Double(
                     lane.boundary, min, 0.0, max - min), lanes[i + 1].bounds);
            }
         }
      }
   }

   /**
    * Records every edge segment that crosses a lane boundary with the lane
    * whose boundary it crosses.
    */
   private void linkSegments(LayoutGraph graph, SegmentPoint[][] segmentPaths) {
      for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
         SegmentPoint[] path = segmentPaths[it.edge().index()];
         SegmentPoint previous = path[0];
         for (int i = 1; i < path.length; i++) {
            SegmentPoint current = path[i];
            int distance = current.lane.index - previous.lane.index;
            if (distance != 0) {
               Point from = SegmentPoint.pointOf(previous);
               Point to = SegmentPoint.pointOf(current);
               // A crossing belongs to the lower-indexed of the two lanes, whose boundary lies
               // between them, for either direction of travel.
               Lane lane = distance > 0 ? previous.lane : current.lane;
               current.coordinate = interpolateY(to, from, lane);
               lane.crossings.add(current);
            }
            previous = current;
         }
      }
   }

   /**
    * Inserts a bend at every lane boundary that an edge segment skips, so that
    * consecutive path points lie in the same or in neighbouring lanes.
    */
   private void insertBends(LayoutGraph graph, SegmentPoint[][] segmentPaths,
         Lane[] lanes) {
      for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
         Edge edge = it.edge();
         SegmentPoint[] path = segmentPaths[edge.index()];
         SegmentPoint previous = path[0];
         int i = 1;
         while (i < path.length) {
            SegmentPoint current = path[i];
            int distance = current.lane.index - previous.lane.index;
            // Each pass adds one bend on the next boundary, in the lane beyond it, and continues
            // from that bend. For example, source lane 0 and target lane 3 get bends in lanes 1
            // and 2, and the last step is one lane.
            while (distance > 1 || distance < -1) {
               Lane boundaryLane;
               Lane targetLane;
               if (distance > 0) {
                  boundaryLane = previous.lane;
                  targetLane = lanes[previous.lane.index + 1];
               } else {
                  boundaryLane = lanes[previous.lane.index - 1];
                  targetLane = boundaryLane;
               }
               List<SegmentPoint> list = new ArrayList<SegmentPoint>(
                     Arrays.asList(path));
               double y = interpolateY(SegmentPoint.pointOf(current),
                     SegmentPoint.pointOf(previous), boundaryLane);
               Point bend = new Point(boundaryLane.boundary, y);
               SegmentPoint inserted = previous = new SegmentPoint(edge, bend,
                     i, (byte) 1);
               inserted.lane = targetLane;
               list.add(i, inserted);
               NodeList points = graph.getPoints(edge);
               // The graph points hold no source point, so the bend at path index i goes to point
               // index i - 1, keeping both lists aligned for routeEdges.
               points.add(i - 1, bend);
               graph.setPoints(edge, points);
               // Path points after the insertion are renumbered to their new positions.
               for (int k = i + 1; k < list.size(); k++) {
                  SegmentPoint.setIndex(list.get(k), k);
               }
               path = list.toArray(new SegmentPoint[list.size()]);
               segmentPaths[edge.index()] = path;
               i++;
               if (distance > 0) {
                  distance--;
               } else {
                  distance++;
               }
            }
            previous = path[i];
            i++;
         }
      }
   }

   /**
    * Assigns the lane of every node to the end points of its edges.
    */
   private void assignLanes(LayoutGraph graph, Lane[] laneByVertex,
         SegmentPoint[][] segmentPaths) {
      for (VertexIterator it = graph.nodes(); it.ok(); it.next()) {
         Vertex vertex = it.vertex();
         Lane lane = laneByVertex[vertex.index()];
         for (Edge edge = vertex.firstInEdge(); edge != null; edge = edge
               .nextInEdge()) {
            SegmentPoint[] path = segmentPaths[edge.index()];
            path[path.length - 1].lane = lane;
         }
         for (Edge edge = vertex.firstOutEdge(); edge != null; edge = edge
               .nextOutEdge()) {
            segmentPaths[edge.index()][0].lane = lane;
         }
      }
   }

   /**
    * Returns a lane array built by scanning the sorted list and starting a new
    * lane whenever the current one would exceed the given width.
    */
   private Lane[] buildLanes(NodeList nodes, SegmentPoint[][] segmentPaths,
         Lane[] laneByVertex, double maxSegmentWidth) {
      ArrayList<Lane> createdLanes = new ArrayList<Lane>();
      NodeList closed = new NodeList();
      NodeList open = new NodeList();
      double last = -Double.MAX_VALUE;
      double start = ((Breakpoint) nodes.firstValue()).position;
      double spacing = 0;
      Lane lane = new Lane(Double.MAX_VALUE);
      createdLanes.add(lane);
      double reach = start;

      for (PathNode curr = nodes.first(); curr != null; curr = curr.next()) {
         Breakpoint breakpoint = (Breakpoint) curr.getValue();
         // A cut is only considered at a new position that lies past every end seen so far, so a
         // lane boundary never falls inside a node or any other element spanning this position.
         if (last < breakpoint.position && breakpoint.position > reach) {
            int size = open.size();
            double openSpacing = size > 0 ? size * edgeSpacing - edgeSpacing
                  + margin : 0.0;
            // The usable width shrinks by the tracks of segments still open and of the previous
            // boundary, but never below 100. For example, a maximum of 500 with 3 open segments,
            // spacing 5 and margin 10 gives openSpacing 20; a maximum below 100 plus that spacing
            // always yields 100.
            double width = Math.max(maxSegmentWidth - spacing - openSpacing,
                  100.0);

            // Close lanes until the position fits into the current one
            while (breakpoint.position >= start + width) {
               NodeList segments = open;
               open = new NodeList(open);
               last = Math.max(last, start + width);
               spacing = openSpacing;
               start = last;
               width = Math.max(Math.max(maxSegmentWidth - spacing
                     - openSpacing, 100.0), breakpoint.getEnd() - start + 1.0);
               lane.segments = segments;
               lane.boundary = last;
               lane = createLane(lane, createdLanes, open, last);
            }

            // Start a new lane at an element that would overrun this one
            if (breakpoint.position > start
                  && breakpoint.getEnd() > start + width) {
               NodeList segments = open;
               open = new NodeList(open);
               double position = breakpoint.position;
               spacing = openSpacing;
               start = position;
               // Only a lane whose bounds have a non-negative height is closed here; otherwise the
               // current lane is reused from this position.
               if (lane.bounds.height >= 0.0) {
                  width = Math.max(Math.max(maxSegmentWidth - spacing
                        - openSpacing, 100.0), breakpoint.getEnd() - start + 1.0);
                  lane.segments = segments;
                  lane.boundary = position;
                  lane = createLane(lane, createdLanes, open, position);
               }
            }
         }
         reach = Math.max(reach, breakpoint.getEnd());
         last = breakpoint.position;
         breakpoint.apply(closed, open, lane, segmentPaths, laneByVertex);
      }
      // The last lane ends at the last breakpoint position.
      lane.boundary = last;
      return createdLanes.toArray(new Lane[createdLanes.size()]);
   }

   /**
    * Creates the lane following the given one at the given position, adds it
    * to the list and sizes both lanes to cover the open segments.
    */
   private Lane createLane(Lane lane, ArrayList<Lane> lanesList,
         NodeList open, double position) {
      Lane newLane = new Lane(Double.MAX_VALUE);
      // A new lane's index is its position in the list.
      newLane.index = lanesList.size();
      lanesList.add(newLane);
      if (open.size() > 0) {
         double min = Double.MAX_VALUE;
         double max = -Double.MAX_VALUE;
         for (PathNode curr = open.first(); curr != null; curr = curr.next()) {
            SegmentPoint segmentPoint = (SegmentPoint) curr.getValue();
            Edge edge = SegmentPoint.edgeOf(segmentPoint);
            NodeList pathPoints = ((LayoutGraph) edge.getGraph())
                  .getPathPoints(edge);
            Point point = SegmentPoint.pointOf(segmentPoint);
            Object other;
            if (SegmentPoint.typeOf(segmentPoint) == 0) {
               other = pathPoints.get(1);
            } else {
               other = pathPoints.get(SegmentPoint.indexOf(segmentPoint));
            }
            double y = interpolateY(point, (Point) other, lane);
            min = Math.min(min, y);
            max = Math.max(max, y);
         }
         Rectangle2D.Double r = lane.bounds;
         Rectangles.union(r, new Rectangle2D.Double(lane.boundary, min, 1.0,
               max - min), r);
         // When segments are open, both lanes cover the y range where they cross the boundary, so
         // assignTracks and positionLanes leave room for them.
         newLane.bounds.setFrame(position, min, 1.0, max - min);
         return newLane;
      }
      return newLane;
   }

   /**
    * Returns the y coordinate of the line through both points at the boundary
    * of the given lane.
    */
   private double interpolateY(Point source, Point target, Lane lane) {
      // This returns y at x = lane.boundary; a vertical segment yields the
      // midpoint of its ends. For example, (0, 0) to (100, 50) at boundary 40 gives 20.
      if (source.x == target.x) {
         return (target.y + source.y) * 0.5;
      }
      return target.y + (source.y - target.y) * (lane.boundary - target.x)
            / (source.x - target.x);
   }

   /**
    * Adds the route points that lead an edge around the lanes between the
    * previous and the current lane, shifted by the track of the edge.
    */
   private void addDetour(Lane lane, Lane previousLane, Lane[] lanes,
         Point from, Point to, NodeList route, int track) {
      int distance = lane.index - previousLane.index;
      if (distance == 0) {
         return;
      }
      // Track 0 runs outermost: with 3 crossings and spacing 5, width is 10 and tracks 0, 1, 2 lie
      // 10, 5 and 0 beyond the margin.
      double shift = track * edgeSpacing;
      if (distance > 0) {
         // One detour per boundary passed. Each leaves at the boundary, runs around the end of the
         // lane, and re-enters the next lane at the same boundary coordinate.
         for (int k = previousLane.index; k < lane.index; k++) {
            Lane current = lanes[k];
            double width = current.crossings.size() * edgeSpacing - edgeSpacing;
            double y = interpolateY(from, to, current);
            Lane next = lanes[k + 1];
            Rectangle2D.Double r = current.bounds;
            if (horizontal) {
               // In mirrored mode the side of the detour is chosen by the parity of the
               // destination lane.
               if ((lane.index & 1) == 1) {
                  route.add(new Point(current.boundary + current.offsetX, y
                        + current.offsetY));
                  double max = Math.max(current.bounds.getMaxX()
                        + current.offsetX + margin, next.bounds.getMaxX()
                        + next.offsetX + margin);
                  route.add(new Point(max + width - shift, y + current.offsetY));
                  double mirroredY = next.offsetY + next.bounds.y
                        + (next.bounds.y + next.bounds.height - y);
                  route.add(new Point(max + width - shift, mirroredY));
                  route.add(new Point(next.offsetX + next.bounds.x
                        + (next.bounds.getMaxX() - current.boundary), mirroredY));
               } else {
                  double mirroredY = r.y + current.offsetY
                        + (r.y + r.height - y);
                  route.add(new Point(current.bounds.x + current.offsetX
                        + (r.getMaxX() - current.boundary), mirroredY));
                  double min = Math.min(current.bounds.x + current.offsetX
                        - margin, next.bounds.x + next.offsetX - margin);
                  route.add(new Point(min - shift, mirroredY));
                  double nextY = y + next.offsetY;
                  route.add(new Point(min - shift, nextY));
                  route.add(new Point(current.boundary + next.offsetX, nextY));
               }
            } else {
               route.add(new Point(current.boundary + current.offsetX, y
                     + current.offsetY));
               double right = r.getMaxX() + current.offsetX + margin;
               route.add(new Point(right + width - shift, y + current.offsetY));
               double below = current.offsetY + r.getMaxY() + margin + width
                     - shift;
               route.add(new Point(right + width - shift, below));
               route.add(new Point(next.bounds.x + next.offsetX - margin
                     - shift, below));
               route.add(new Point(next.bounds.x + next.offsetX - margin
                     - shift, y + next.offsetY));
               route.add(new Point(current.boundary + next.offsetX, y
                     + next.offsetY));
            }
         }
         return;
      }
      // Going back up, the crossing was recorded with the lower lane, so its crossing count and
      // boundary are used.
      for (int k = previousLane.index; k > lane.index; k--) {
         Lane current = lanes[k];
         Lane previous = lanes[k - 1];
         double width = previous.crossings.size() * edgeSpacing - edgeSpacing;
         double y = interpolateY(to, from, previous);
         if (horizontal) {
            Rectangle2D.Double r = previous.bounds;
            if ((lane.index & 1) == 1) {
               double mirroredY = r.y + previous.offsetY
                     + (r.y + r.height - y);
               route.add(new Point(previous.boundary + current.offsetX, y
                     + current.offsetY));
               double min = Math.min(previous.bounds.x + previous.offsetX,
                     current.bounds.x + current.offsetX);
               route.add(new Point(min - margin - shift, y + current.offsetY));
               route.add(new Point(min - margin - shift, mirroredY));
               route.add(new Point(previous.offsetX + previous.bounds.x
                     + (previous.bounds.getMaxX() - previous.boundary),
                     mirroredY));
            } else {
               double previousY = y + previous.offsetY;
               double mirroredY = current.offsetY + current.bounds.y
                     + (current.bounds.y + current.bounds.height - y);
               double max = Math.max(current.bounds.getMaxX()
                     + current.offsetX, previous.bounds.getMaxX()
                     + previous.offsetX);
               route.add(new Point(current.offsetX + current.boundary
                     + current.bounds.getMaxX() - current.boundary, mirroredY));
               route.add(new Point(max + margin + width - shift, mirroredY));
               route.add(new Point(max + margin + width - shift, previousY));
               route.add(new Point(previous.boundary + previous.offsetX,
                     previousY));
            }
         } else {
            route.add(new Point(previous.boundary + current.offsetX, y
                  + current.offsetY));
            route.add(new Point(current.bounds.x + current.offsetX - margin
                  - shift, y + current.offsetY));
            double below = previous.offsetY + previous.bounds.getMaxY()
                  + margin + width - shift;
            route.add(new Point(current.bounds.x + current.offsetX - margin
                  - shift, below));
            route.add(new Point(previous.bounds.getMaxX() + previous.offsetX
                  + margin + width - shift, below));
            route.add(new Point(previous.bounds.getMaxX() + previous.offsetX
                  + margin + width - shift, y + previous.offsetY));
            route.add(new Point(previous.boundary + previous.offsetX, y
                  + previous.offsetY));
         }
      }
   }
}
