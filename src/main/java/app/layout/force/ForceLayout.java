package app.layout.force;

import app.graph.NodeChain;
import app.graph.Node;
import app.graph.PathNode;
import app.layout.Layouter;
import app.layout.grid.Grid;
import app.layout.grouping.ClusterTree;

import java.util.ArrayList;

/**
 * A force-directed layout. Nodes push each other apart, edges pull their ends
 * together; the parameter set gives the strength and weight style of each
 * force. A run fixes the groups without children, flags the groups and links
 * their members, sizes the groups, decays the node weights by the marker map,
 * fills the grid model and arranges its unbalanced axes if the graph has a
 * grid, then moves the nodes step by step while the strengths fall off,
 * resizing the groups after each step and moving the nodes that reach into a
 * group they are not in out of it. Last the grid arrangement places the
 * nodes in their columns and rows again where the spans have come too close,
 * the grid takes the span positions, the centres are written back and the
 * marker map is released.
 */
public class ForceLayout implements Layouter {
	/**
	 * Key of a node map with a value from 0 to 1 per node; a node's weight, the
	 * share of each move it makes, is scaled by one minus its value.
	 */
	public static final Object MARKER = "ForceLayout.MARKER";

	/** The groups of the graph being laid out, or null if it has none. */
	ClusterTree groupIndex;
	/** The top level nodes of the groups. */
	NodeChain rootChain;

	private final ParameterSet parameters = new ParameterSet();
	private final LayoutSettings settings = new LayoutSettings(20.0, 40.0);
	private final LayoutStep grouping = new GroupingLayout();
	private final LayoutStep clusters = new ClusterLayout();
	private final ClusterSizer sizer = new ClusterSizer(this);
	private final ClusterResizer resizer = new ClusterResizer(this);
	private final DecayAction decay = new DecayAction();
	private final ClearMarkerAction clearMarker = new ClearMarkerAction(this);
	private final SpringForceModel springModel = new SpringForceModel();

	public ParameterSet getParameterSet() {
		return parameters;
	}

	public boolean canLayout(app.layout.LayoutGraph graph) {
		return true;
	}

	public void doLayout(app.layout.LayoutGraph graph) {
		LayoutGraph state = new LayoutGraph(graph);
		settings.setContext(state);
		grouping.execute(settings, state);
		clusters.execute(settings, state);
		sizer.execute(settings, state);
		decay.execute(settings, state);
		ForceModel model = null;
		boolean grid = false;
		if (Grid.of(graph) != null) {
			model = new ForceModel();
			model.getVerticalAction().execute(settings, state);
			model.getHorizontalAction().execute(settings, state);
			grid = ForceModel.horizontalBalanceOf(model) && ForceModel.verticalBalanceOf(model);
		}
		int n = (int) parameters.iterations.getValue();
		for (int i = 0; i < n; i++) {
			iterate(state, model, grid, 1.0 - (double) i / n);
			resizer.execute(settings, state);
			if (rootChain != null) {
				keepOut(state.nodes);
				centre(rootChain);
			}
		}
		if (model != null) {
			model.getHorizontalAction().execute(settings, state);
			model.getRowModel().clear(state);
		}
		state.commit();
		clearMarker.execute(settings, state);
	}

	/**
	 * Moves each free node once by the sum of the forces on it, each force
	 * weighted by its strength at the share k of the run left; with a grid the
	 * nodes in cells and the span heads also feel the spans, weighted by k so
	 * that they fall off with the others. A move is scaled
	 * by the node's weight and adaptive factor and is at most 2 k node spacings long.
	 */
	private void iterate(LayoutGraph state, ForceModel model, boolean grid, double k) {
		ForceVector sum = new DefaultForceVector();
		ForceVector f = new DefaultForceVector();
		double max = 2.0 * k * settings.nodeSpacing() + 1.0;
		int n = state.nodes.size();
		ArrayList heads = grid ? model.getRowModel().heads : new ArrayList();
		for (int i = 0; i < n + heads.size(); i++) {
			NodeLayout v = (NodeLayout) (i < n ? state.nodes.get(i) : heads.get(i - n));
			if (v.isPinned() || v.isFixed()) {
				continue;
			}
			sum.set(0.0, 0.0, 0.0);
			if (i < n) {
				add(sum, parameters.repulsion, v, f, k);
				add(sum, parameters.attraction, v, f, k);
				add(sum, parameters.distance, v, f, k);
				add(sum, parameters.cooling, v, f, k);
				add(sum, parameters.damping, v, f, k);
			}
			if (grid && (i >= n || !NodeUtil.isExcluded(v))) {
				f.set(0.0, 0.0, 0.0);
				add(sum, model.getHorizontalForce().computeForce(v, settings, f), k);
				f.set(0.0, 0.0, 0.0);
				add(sum, model.getVerticalForce().computeForce(v, settings, f), k);
			}
			double scale = v.getWeight() * (1.0 + v.getOffset());
			double length = sum.getLength() * scale;
			if (length > max) {
				scale *= max / length;
			}
			v.move(sum.x * scale, sum.y * scale);
			v.offset = springModel.computeDelta(v, settings);
		}
		if (rootChain != null) {
			centre(rootChain);
		}
	}

	/**
	 * Moves each node that reaches into the square of a movable group it is not in, and the
	 * group, apart along the axis the node lies farther out on, each with all in it but fixed
	 * nodes: holding n and m free nodes, the node moves m/(m+n) of the way and the group the
	 * rest, so the free nodes keep their centre and nothing drifts off.
	 */
	private static void keepOut(ArrayList nodes) {
		for (int i = 0; i < nodes.size(); i++) {
			NodeLayout g = (NodeLayout) nodes.get(i);
			for (int j = 0; j < nodes.size() && g.isPinned() && !g.isFixed(); j++) {
				NodeLayout u = (NodeLayout) nodes.get(j);
				double dx = u.getX() - g.getX();
				double dy = u.getY() - g.getY();
				double s = g.getRadius() + u.getRadius() - Math.max(Math.abs(dx), Math.abs(dy));
				if (u == g || u.isInside(g) || g.isInside(u) || u.isFixed() || s <= 0) {
					continue;
				}
				int m = 0;
				int n = 0;
				for (int k = 0; k < nodes.size(); k++) {
					NodeLayout w = (NodeLayout) nodes.get(k);
					m += (w == g || w.isInside(g)) && !w.isPinned() ? 1 : 0;
					n += (w == u || w.isInside(u)) && !w.isPinned() ? 1 : 0;
				}
				s /= Math.max(m + n, 1);
				double sx = Math.abs(dx) >= Math.abs(dy) ? (dx < 0 ? -s : s) : 0.0;
				double sy = Math.abs(dx) >= Math.abs(dy) ? 0.0 : (dy < 0 ? -s : s);
				for (int k = 0; k < nodes.size(); k++) {
					NodeLayout w = (NodeLayout) nodes.get(k);
					double f = w.isFixed() ? 0 : w == u || w.isInside(u) ? m : w == g || w.isInside(g) ? -n : 0;
					w.setX(w.getX() + f * sx);
					w.setY(w.getY() + f * sy);
				}
			}
		}
	}

	private void add(ForceVector sum, Parameter p, NodeLayout v, ForceVector f, double k) {
		double s = p.strength(k);
		if (s != 0.0) {
			add(sum, ((ForceProvider) p.getModel()).computeForce(v, settings, f), s);
		}
	}

	private static void add(ForceVector sum, Force f, double s) {
		sum.set(sum.x + s * f.x, sum.y + s * f.y, sum.z + s * f.z);
	}

	// puts each unfixed group with children at their centre, inner groups first
	private void centre(NodeChain chain) {
		for (PathNode c = chain.firstCell(); c != null; c = c.next()) {
			Node v = (Node) c.value();
			NodeChain children = groupIndex.chainOf(v);
			if (!groupIndex.isGroup(v) || children.isEmpty()) {
				continue;
			}
			centre(children);
			NodeLayout g = settings.getContext().layoutOf(v);
			if (g.isFixed()) {
				continue;
			}
			double x = 0.0;
			double y = 0.0;
			for (PathNode s = children.firstCell(); s != null; s = s.next()) {
				NodeLayout l = settings.getContext().layoutOf((Node) s.value());
				x += l.getX();
				y += l.getY();
			}
			g.setX(x / children.size());
			g.setY(y / children.size());
		}
	}
}
