package app.layout.force;

import app.geometry.Envelope;
import app.geometry.Size;
import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeMap;
import app.layout.LayoutGraph;
import app.layout.grid.Grid;
import app.layout.grid.GridCell;
import app.layout.grid.GridColumn;
import app.layout.grid.GridRow;
import app.layout.grouping.ClusterTree;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ForceLayoutTest {
	private final LayoutGraph g = new LayoutGraph();
	private final LayoutSettings s = new LayoutSettings(20, 40);

	private Node node(double x, double y) {
		Node v = g.createNode();
		g.getNodeLayout(v).setRect(x, y, 20, 20);
		return v;
	}

	private double dist(Node a, Node b) {
		return Math.hypot(g.getNodeLayout(a).getCenterX() - g.getNodeLayout(b).getCenterX(),
				g.getNodeLayout(a).getCenterY() - g.getNodeLayout(b).getCenterY());
	}

	private app.layout.force.LayoutGraph state() {
		app.layout.force.LayoutGraph state = new app.layout.force.LayoutGraph(g);
		s.setContext(state);
		return state;
	}

	// a grid of columns at the given positions, each 100 wide, and one row 0..100
	private GridRow grid(Node[] nodes, double... columns) {
		Grid grid = new Grid();
		GridRow row = grid.addRow();
		row.setSize(100);
		NodeMap cells = g.createNodeMap();
		for (int i = 0; i < columns.length; i++) {
			GridColumn c = grid.addColumn();
			c.setPosition(columns[i]);
			c.setSize(100);
			cells.set(nodes[i], new GridCell(row, c));
		}
		g.addDataProvider(Grid.CELL_KEY, cells);
		return row;
	}

	@Test
	void forceLayout() {
		Node a = node(0, 0), b = node(200, 0), c = node(10, 10), d = node(30, 0);
		g.createEdge(a, b);
		g.createEdge(b, c);
		new ForceLayout().doLayout(g);
		// connected nodes end nearer than unconnected ones, and no two overlap
		assertTrue(dist(a, b) < dist(a, d) && dist(b, c) < dist(c, d) && dist(b, c) < dist(b, d));
		assertTrue(dist(a, b) > 30 && dist(a, c) > 30 && dist(c, d) > 30);
		// a group whose members are drawn to nodes on both sides keeps its size and place as the run grows
		app.layout.NodeLayout r = group(100), r2 = group(400);
		assertEquals(r.width, r2.width, 0.2 * r.width);
		assertEquals(r.getCenterX(), r2.getCenterX(), 0.2 * r.width);
	}

	@Test
	void groupCoversNoOtherNode() {
		// A group holding two nodes that are both joined to a third node outside it
		Node grp = g.createNode(), a = g.createNode(), b = g.createNode(), c = g.createNode();
		g.getNodeLayout(grp).setRect(130, 102, 40, 40);
		g.getNodeLayout(a).setRect(43, 212, 25, 28);
		g.getNodeLayout(b).setRect(280, 158, 35, 22);
		g.getNodeLayout(c).setRect(200, 28, 33, 34);
		NodeMap parents = g.createNodeMap(), groups = g.createNodeMap();
		parents.set(a, grp);
		parents.set(b, grp);
		groups.setBool(grp, true);
		g.addDataProvider(ClusterTree.PARENT_KEY, parents);
		g.addDataProvider(ClusterTree.GROUP_KEY, groups);
		g.createEdge(a, c);
		g.createEdge(b, c);
		new ForceLayout().doLayout(g);
		assertFalse(g.getNodeLayout(grp).intersects(g.getNodeLayout(c)));
	}

	private static app.layout.NodeLayout group(int iterations) {
		LayoutGraph g = new LayoutGraph();
		double[] x = {100, 80, 100, 120, -100, 300}, y = {0, 0, 30, 0, 0, 0};
		Node[] v = new Node[6];
		NodeMap parents = g.createNodeMap();
		for (int i = 0; i < 6; i++) {
			v[i] = g.createNode();
			g.getNodeLayout(v[i]).setRect(x[i], y[i], 20, 20);
			parents.set(v[i], i > 0 && i < 4 ? v[0] : null);
		}
		g.addDataProvider(ClusterTree.PARENT_KEY, parents);
		g.createEdge(v[1], v[4]);
		g.createEdge(v[2], v[5]);
		g.createEdge(v[3], v[4]);
		ForceLayout layout = new ForceLayout();
		layout.getParameterSet().iterations.setValue(iterations);
		layout.doLayout(g);
		return g.getNodeLayout(v[0]);
	}

	@Test
	void gridArrangement() {
		Node a = node(0, 0), b = node(5, 0);
		grid(new Node[] {a, b}, 0, 0);
		// free nodes in columns that overlap: the rank assignment moves them apart
		app.layout.force.LayoutGraph state = state();
		ForceModel m = new ForceModel();
		m.getVerticalAction().execute(s, state);
		assertFalse(ForceModel.horizontalBalanceOf(m));
		m.getHorizontalAction().execute(s, state);
		assertEquals(15, state.layoutOf(b).getX());
		assertTrue(state.layoutOf(b).getX() - state.layoutOf(a).getX() >= 20);
		m.getRowModel().clear(state);
		// fixed nodes: the spans are laid out from 0 by their sizes, the nodes pulled inside
		grid(new Node[] {a, b}, 0, 0);
		state = state();
		m = new ForceModel();
		m.getVerticalAction().execute(s, state);
		state.layoutOf(a).fixed = true;
		state.layoutOf(b).fixed = true;
		m.getHorizontalAction().execute(s, state);
		assertEquals(20, ForceModel.getHorizontalSpans(m)[1].getPosition());
		assertEquals(10, state.layoutOf(a).getX());
		assertEquals(30, state.layoutOf(b).getX());
		assertEquals(10 + Math.sqrt(200), state.layoutOf(b).getY(), 1e-9);
		assertEquals(20, g.getNodeLayout((Node) ForceModel.getHorizontalSpans(m)[1].getHead().getNode()).getCenterX());
		// the spans go back to the grid, the heads leave the graph
		m.getRowModel().clear(state);
		Grid grid = Grid.of(g);
		assertEquals(20, grid.column(1).getPosition());
		assertEquals(20, grid.column(1).getWidth());
		assertEquals(2, g.getNodeCount());
		assertNull(ForceModel.getGrid(m));
		// a run on columns 0..100 and 100..200: the border moves left of b, each node ends in its column
		grid.column(0).setSize(100);
		grid.column(1).setPosition(100);
		grid.column(1).setSize(100);
		new ForceLayout().doLayout(g);
		assertEquals(2, g.getNodeCount());
		double border = grid.column(1).getPosition();
		assertTrue(border < 100 && g.getNodeLayout(a).getMaxX() <= border && g.getNodeLayout(b).getX() >= border);
		// columns at 0 with size 0 get their minimum width and hold their nodes, also when the
		// x order of the nodes runs against their columns
		gridRun(new int[] {0, 1, 2, 2}, 0, 0, 0, 0);
		gridRun(new int[] {2, 2, 1, 1, 0, 0}, 0, 50, 100, 150, 200, 250);
	}

	private static void gridRun(int[] columns, double... x) {
		LayoutGraph g = new LayoutGraph();
		Grid grid = new Grid();
		GridRow row = grid.addRow();
		for (int i = 0; i < 3; i++) {
			grid.addColumn().setMinimumWidth(70);
		}
		NodeMap cells = g.createNodeMap();
		Node[] v = new Node[x.length];
		for (int i = 0; i < x.length; i++) {
			v[i] = g.createNode();
			g.getNodeLayout(v[i]).setRect(x[i], 30 * i, 0, 0);
			cells.set(v[i], new GridCell(row, grid.column(columns[i])));
		}
		g.addDataProvider(Grid.CELL_KEY, cells);
		new ForceLayout().doLayout(g);
		for (int i = 0; i < x.length; i++) {
			GridColumn c = grid.column(columns[i]);
			app.layout.NodeLayout r = g.getNodeLayout(v[i]);
			assertTrue(c.getWidth() >= 70 && r.getX() >= c.getPosition() - 1e-9 && r.getX() <= c.getPosition() + c.getWidth() + 1e-9);
			assertTrue(r.getY() >= row.getPosition() - 1e-9 && r.getY() <= row.getPosition() + row.getHeight() + 1e-9);
		}
	}

	@Test
	void nodesInTheirCells() {
		// columns of minimum width 58, 41, 63 and a row 0..100; 30x20 nodes, the
		// first in column 2, the others in column 1
		Grid grid = new Grid();
		GridRow row = grid.addRow();
		row.setSize(100);
		double[] x = {190, 132, 73, 69, 116}, y = {41, 51, 0, 8, 18}, widths = {58, 41, 63};
		for (int i = 0; i < 3; i++) {
			grid.addColumn().setMinimumWidth(widths[i]);
		}
		Node[] v = new Node[5];
		NodeMap cells = g.createNodeMap();
		for (int i = 0; i < 5; i++) {
			v[i] = g.createNode();
			g.getNodeLayout(v[i]).setRect(x[i], y[i], 30, 20);
			cells.set(v[i], new GridCell(row, grid.column(i == 0 ? 2 : 1)));
			if (i > 0 && i < 4) {
				g.createEdge(v[i - 1], v[i]);
			}
		}
		g.addDataProvider(Grid.CELL_KEY, cells);
		new ForceLayout().doLayout(g);
		// each node lies inside its column and row as the run leaves them, none on another
		for (int i = 0; i < 5; i++) {
			GridColumn c = grid.getCell(v[i]).column();
			app.layout.NodeLayout r = g.getNodeLayout(v[i]);
			assertTrue(r.getX() >= c.getPosition() && r.getMaxX() <= c.getPosition() + c.getWidth());
			assertTrue(r.getY() >= row.getPosition() && r.getMaxY() <= row.getPosition() + row.getHeight());
			for (int j = 0; j < i; j++) {
				assertFalse(r.intersects(g.getNodeLayout(v[j])));
			}
		}
	}

	@Test
	void spanForces() {
		Node u = node(0, 0), v = node(140, 40), w = node(200, 0);
		grid(new Node[] {u, v, w}, 0, 100, 200);
		app.layout.force.LayoutGraph state = state();
		ForceModel m = new ForceModel();
		m.getVerticalAction().execute(s, state);
		// the head of the border at 100 is pulled toward the borders at 0 and 200 with diff |diff| / 300^2
		NodeLayout h = ForceModel.getHorizontalSpans(m)[1].getHead();
		h.setX(50);
		assertEquals(50, ForceModel.getHorizontalSpans(m)[1].getPosition());
		Force f = m.getHorizontalForce().computeForce(h, s, new DefaultForceVector());
		assertEquals((-50.0 * 50 + 150.0 * 150) / 90000, f.x, 1e-12);
		// and pushed from u before it and v after it, keeping 10 clear beyond their radii
		h.setX(100);
		f = m.getVerticalForce().computeForce(h, s, new DefaultForceVector());
		assertEquals(Math.pow(10 / (90 - Math.sqrt(200)), 3) - Math.pow(10 / (50 - Math.sqrt(200)), 3), f.x, 1e-12);
		// a free node nearer the left border of its cell is pushed right, one at the centre not at all
		NodeLayout n = state.layoutOf(v);
		n.setX(110);
		assertTrue(m.getVerticalForce().computeForce(n, s, new DefaultForceVector()).x > 0);
		n.setX(150);
		assertEquals(0, m.getVerticalForce().computeForce(n, s, new DefaultForceVector()).x, 1e-12);
		n.fixed = true;
		ForceVector r = new DefaultForceVector();
		r.set(1, 2, 3);
		assertEquals(2, m.getVerticalForce().computeForce(n, s, r).y);
	}

	@Test
	void groupSizing() {
		Node grp = node(0, 0), a = node(0, 0), b = node(60, 0);
		NodeMap parents = g.createNodeMap();
		parents.set(a, grp);
		parents.set(b, grp);
		g.addDataProvider(ClusterTree.PARENT_KEY, parents);
		// a group without children stays fixed as it is
		Node empty = g.createNode();
		g.getNodeLayout(empty).setRect(200, 200, 30, 10);
		NodeMap groups = g.createNodeMap();
		groups.setBool(empty, true);
		g.addDataProvider(ClusterTree.GROUP_KEY, groups);
		// in a run the other group becomes a circle round its children
		g.createEdge(a, b);
		new ForceLayout().doLayout(g);
		app.layout.NodeLayout r = g.getNodeLayout(grp);
		assertEquals(r.width, r.height, 1e-9);
		assertTrue(r.width >= 100);
		assertEquals((g.getNodeLayout(a).getCenterX() + g.getNodeLayout(b).getCenterX()) / 2, r.getCenterX(), 1e-6);
		assertEquals(new java.awt.geom.Rectangle2D.Double(200, 200, 30, 10), g.getNodeLayout(empty));
	}

	@Test
	void markerDecay() {
		Node a = node(0, 0), b = node(10, 0);
		NodeMap marker = g.createNodeMap();
		marker.set(a, Double.valueOf(1.0));
		marker.set(b, Double.valueOf(0.25));
		g.addDataProvider(ForceLayout.MARKER, marker);
		app.layout.force.LayoutGraph state = state();
		state.layoutOf(b).setWeight(4);
		new DecayAction().execute(s, state);
		assertEquals(0, state.layoutOf(a).getWeight());
		assertEquals(3, state.layoutOf(b).getWeight());
		// in a run the node of weight 0 stays, the other moves off; the map is released
		new ForceLayout().doLayout(g);
		assertEquals(0, g.getNodeLayout(a).getX());
		assertTrue(dist(a, b) > 30);
		assertNull(g.getDataProvider(ForceLayout.MARKER));
	}

	@Test
	void parameters() {
		ParameterSet ps = new ForceLayout().getParameterSet();
		ps.applyPreset(0.55);
		assertEquals(0.0, ps.getCooling());
		assertEquals(3, ps.getRepulsionSteps());
		assertEquals(2, ps.getAttractionSteps());
		ps.applyPreset(0.0);
		assertEquals(1, ps.getRepulsionSteps());
		assertEquals(1, ps.getAttractionSteps());
		ps.applyPreset(Double.NaN);
		assertEquals(2.0, ps.getCooling());
		assertEquals(3, ps.getAttractionSteps());
		ps.setDamping(5);
		assertEquals(1.0, ps.getDamping());
		List pages = new ArrayList();
		ps.addPages(pages::add);
		assertEquals(List.of(ps.iterations, ps.repulsion, ps.attraction, ps.damping, ps.distance, ps.cooling), pages);
		assertSame(Parameter.STYLE_SMOOTH, ps.getDistanceStyle());
	}

	@Test
	void weightCurves() {
		WeightFunction c = new ConstantWeight(), l = new LinearWeight(), h = new LinearHalfCurve(), q = new QuadraticCurve();
		assertEquals(1.0, c.apply(-3));
		assertEquals("Constant", c.getDescription());
		assertEquals(0.0, l.apply(-1));
		assertEquals(0.3, l.apply(0.3));
		assertEquals(0.5, h.scale(0.75));
		assertEquals(0.0, h.scale(0.5));
		assertEquals("Linear 0.5", h.getName());
		assertEquals(0.25, q.scale(0.5));
		assertEquals(0.0, q.scale(-1));
		assertEquals("Quad", q.getName());
	}

	@Test
	void springs() {
		Node a = node(0, 0), b = node(30, 40);
		Edge e = g.createEdge(a, b);
		app.layout.force.LayoutGraph state = state();
		Connection c = state.getConnection(e);
		assertEquals(2 * Math.sqrt(200) + 50, c.getTotalSize(), 1e-9);
		assertEquals(50, c.getDistance(), 1e-9);
		// a growing move raises the factor by 0.04 per unit, a shrinking one after it lowers it by 0.01
		SpringForceModel sfm = new SpringForceModel();
		NodeLayout n = state.layoutOf(a);
		n.move(10, 0);
		n.offset = sfm.computeDelta(n, s);
		assertEquals(0.399999, n.offset, 1e-9);
		n.move(5, 0);
		assertEquals(0.399999 - 0.05, sfm.computeDelta(n, s), 1e-9);
		n.setPinned(true);
		assertEquals(0, sfm.computeDelta(n, s));
	}

	@Test
	void gridHelpers() {
		Node v = node(10, 10), w = node(0, 60);
		Edge e = g.createEdge(v, w);
		GridRow row0 = grid(new Node[] {v}, 0);
		// columns give the x ranges, rows the y ranges: column 0 is x 0..100, row 0 y 0..50, row 1 50..80
		row0.setSize(50);
		Grid grid = Grid.of(g);
		GridRow row1 = grid.addRow();
		row1.setPosition(50);
		row1.setSize(30);
		RangeLayout rl = new RangeLayout(g, new ClusterTree(g));
		assertSame(row1, rl.getRange(w).row());
		Envelope bounds = rl.getBounds();
		assertEquals(100, bounds.width);
		assertTrue(rl.isValid());
		g.getNodeLayout(v).setRect(40, 40, 20, 20);
		assertFalse(rl.isYLayoutValid(false));
		// NodeFrame centres the nodes, widened by the insets, in the cell: column 0..100, row 0..50
		grid.column(0).setInsets(20, 0);
		new NodeFrame(new RangePair(row0, grid.column(0)), g).centerInCell();
		assertEquals(80, g.getNodeLayout(v).getCenterX(), 1e-9);
		app.layout.force.LayoutGraph state = state();
		PartitionContext ctx = new PartitionContext() {
			public Grid getPartition() {
				return Grid.of(g);
			}

			public app.layout.force.LayoutGraph getLayout() {
				return state;
			}
		};
		NodeMap sizes = g.createNodeMap();
		sizes.set(v, new Size(10, 5));
		assertEquals(0, new SpanBounds(ctx, null).getSpanIndex(v));
		assertEquals(g.getNodeLayout(v).getMaxX(), new SpanBounds(ctx, null).getEnd(v));
		assertEquals(g.getNodeLayout(v).getCenterX() - 5, new SpanBounds(ctx, sizes).getStart(v));
		assertSame(state.layoutOf(v), new TypedResolver().resolveNode(state, v));
		assertSame(state.getConnection(e), new TypedResolver().resolveEdge(state, e));
	}
}
