package app.graph.algo;

import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.NodeCursor;
import app.graph.NodeMap;

/**
 * Assigns integer ranks to the nodes of an acyclic graph so that each edge is
 * at least its minimum length long (rank(target) - rank(source) &gt;= length)
 * with the least total of weight times length, by network simplex: from the
 * longest path ranking it grows a spanning tree of tight edges, then exchanges
 * tree edges while a cut value is negative. The smallest rank is 0.
 */
public class RankAssignment {
	private final int[] src, dst, w, len, r, par, low, lim;
	private final boolean[] tree;
	private final int n;

	private RankAssignment(int n, int m) {
		this.n = n;
		src = new int[m];
		dst = new int[m];
		w = new int[m];
		len = new int[m];
		r = new int[n];
		par = new int[n];
		low = new int[n];
		lim = new int[n];
		tree = new boolean[m];
	}

	/**
	 * Writes the rank of each node into rank.
	 * @param weight the weight of each edge
	 * @param length the minimum length of each edge
	 */
	public static void assign(HidingGraph graph, NodeMap rank, EdgeMap weight, EdgeMap length) {
		Edge[] edges = graph.visibleEdges();
		RankAssignment s = new RankAssignment(graph.getNodeCount(), edges.length);
		for (int i = 0; i < edges.length; i++) {
			s.src[i] = edges[i].getSource().index();
			s.dst[i] = edges[i].getTarget().index();
			s.w[i] = weight.getInt(edges[i]);
			s.len[i] = length.getInt(edges[i]);
		}
		s.longestPath();
		s.tightTree();
		while (s.exchange()) {
		}
		int min = Integer.MAX_VALUE;
		for (int v = 0; v < s.n; v++) {
			min = Math.min(min, s.r[v]);
		}
		for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
			rank.set(c.vertex(), Integer.valueOf(s.r[c.vertex().index()] - min));
		}
	}

	// every node gets the least rank its in-edges allow, in topological order
	private void longestPath() {
		int[] in = new int[n];
		for (int i = 0; i < src.length; i++) {
			in[dst[i]]++;
		}
		int[] queue = new int[n];
		int head = 0;
		int tail = 0;
		for (int v = 0; v < n; v++) {
			if (in[v] == 0) {
				queue[tail++] = v;
			}
		}
		while (head < tail) {
			int v = queue[head++];
			for (int i = 0; i < src.length; i++) {
				if (src[i] == v) {
					r[dst[i]] = Math.max(r[dst[i]], r[v] + len[i]);
					if (--in[dst[i]] == 0) {
						queue[tail++] = dst[i];
					}
				}
			}
		}
	}

	private int slack(int i) {
		return r[dst[i]] - r[src[i]] - len[i];
	}

	// grows a tree of tight edges in each component: the edge of least slack that joins a new
	// node is made tight by moving the tree, and added
	private void tightTree() {
		int[] in = new int[n];
		for (int root = 0; root < n; root++) {
			if (in[root] != 0) {
				continue;
			}
			in[root] = root + 1;
			while (true) {
				int b = -1;
				for (int i = 0; i < src.length; i++) {
					if ((in[src[i]] == 0) != (in[dst[i]] == 0) && (b < 0 || slack(i) < slack(b))) {
						b = i;
					}
				}
				if (b < 0) {
					break;
				}
				int d = in[src[b]] != 0 ? slack(b) : -slack(b);
				for (int v = 0; v < n; v++) {
					if (in[v] == root + 1) {
						r[v] += d;
					}
				}
				tree[b] = true;
				in[src[b]] = in[dst[b]] = root + 1;
			}
		}
	}

	// numbers the tree in postorder: the subtree of v holds the numbers low[v] to lim[v]
	private int number(int v, int up, int next) {
		par[v] = up;
		low[v] = next;
		for (int i = 0; i < src.length; i++) {
			if (tree[i] && i != up && (src[i] == v || dst[i] == v)) {
				next = number(src[i] == v ? dst[i] : src[i], i, next);
			}
		}
		lim[v] = next;
		return next + 1;
	}

	private boolean under(int v, int x) {
		return low[x] <= lim[v] && lim[v] <= lim[x];
	}

	// finds the first tree edge whose cut value (weight of the edges crossing its cut in its
	// direction less those crossing against it) is negative, moves its head side away by the
	// least slack of an edge against it and swaps that edge into the tree; lowest indices
	// first, so no exchange repeats
	private boolean exchange() {
		java.util.Arrays.fill(low, -1);
		for (int v = 0, next = 0; v < n; v++) {
			if (low[v] < 0) {
				next = number(v, -1, next);
			}
		}
		for (int t = 0; t < src.length; t++) {
			if (!tree[t]) {
				continue;
			}
			int x = par[src[t]] == t ? src[t] : dst[t];
			boolean tail = under(src[t], x);
			long cut = 0;
			int f = -1;
			for (int i = 0; i < src.length; i++) {
				boolean a = under(src[i], x);
				if (a != under(dst[i], x)) {
					cut += a == tail ? w[i] : -w[i];
					if (a != tail && (f < 0 || slack(i) < slack(f))) {
						f = i;
					}
				}
			}
			if (cut < 0) {
				int d = slack(f);
				for (int v = 0; v < n; v++) {
					if (under(v, x) != tail) {
						r[v] += d;
					}
				}
				tree[t] = false;
				tree[f] = true;
				return true;
			}
		}
		return false;
	}
}
