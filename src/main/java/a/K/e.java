package a.K;

import a.Z.E;
import a.Z.F_2;
import a.Z.R;
import a.Z.S;
import a.Z.j;

/**
 * Assigns integer ranks to the nodes of an acyclic graph so that each edge is
 * at least its minimum length long (rank(target) - rank(source) &gt;= length)
 * while the total of weight times length stays low. Starts from the longest
 * path ranking, then moves single nodes and blocks of nodes joined by tight
 * edges as long as a move lowers the total. The smallest rank is 0.
 */
public class e {
	private final int[] src, dst, w, len, r;
	private final int n;

	private e(int n, int m) {
		this.n = n;
		src = new int[m];
		dst = new int[m];
		w = new int[m];
		len = new int[m];
		r = new int[n];
	}

	/**
	 * Writes the rank of each node into rank.
	 * @param weight the weight of each edge
	 * @param length the minimum length of each edge
	 */
	public static void F(F_2 graph, R rank, S weight, S length) {
		j[] edges = graph.F_19();
		e s = new e(graph.getNodeCount(), edges.length);
		for (int i = 0; i < edges.length; i++) {
			s.src[i] = p.index(edges[i].a_4());
			s.dst[i] = p.index(edges[i].F_6());
			s.w[i] = weight.getInt(edges[i]);
			s.len[i] = length.getInt(edges[i]);
		}
		s.longestPath();
		while (s.moveNodes() || s.moveBlock()) {
		}
		int min = Integer.MAX_VALUE;
		for (int v = 0; v < s.n; v++) {
			min = Math.min(min, s.r[v]);
		}
		for (E c = graph.F_20(); c.F_5(); c.r()) {
			rank.F(c.F_8(), Integer.valueOf(s.r[p.index(c.F_8())] - min));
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

	// moves each node to the end of its free range that its edge weights favour
	private boolean moveNodes() {
		boolean moved = false;
		for (int v = 0; v < n; v++) {
			int down = Integer.MAX_VALUE;
			int up = Integer.MAX_VALUE;
			long slope = 0;
			for (int i = 0; i < src.length; i++) {
				if (dst[i] == v && src[i] != v) {
					down = Math.min(down, slack(i));
					slope += w[i];
				} else if (src[i] == v && dst[i] != v) {
					up = Math.min(up, slack(i));
					slope -= w[i];
				}
			}
			if (slope > 0 && down > 0 && down != Integer.MAX_VALUE) {
				r[v] -= down;
				moved = true;
			} else if (slope < 0 && up > 0 && up != Integer.MAX_VALUE) {
				r[v] += up;
				moved = true;
			}
		}
		return moved;
	}

	// moves one block of nodes joined by tight edges, if that lowers the total
	private boolean moveBlock() {
		int[] block = new int[n];
		for (int v = 0; v < n; v++) {
			block[v] = v;
		}
		for (int i = 0; i < src.length; i++) {
			if (slack(i) == 0) {
				block[find(block, src[i])] = find(block, dst[i]);
			}
		}
		for (int b = 0; b < n; b++) {
			if (find(block, b) != b) {
				continue;
			}
			int down = Integer.MAX_VALUE;
			int up = Integer.MAX_VALUE;
			long slope = 0;
			for (int i = 0; i < src.length; i++) {
				boolean s = find(block, src[i]) == b;
				boolean t = find(block, dst[i]) == b;
				if (t && !s) {
					down = Math.min(down, slack(i));
					slope += w[i];
				} else if (s && !t) {
					up = Math.min(up, slack(i));
					slope -= w[i];
				}
			}
			int shift = 0;
			if (slope > 0 && down > 0 && down != Integer.MAX_VALUE) {
				shift = -down;
			} else if (slope < 0 && up > 0 && up != Integer.MAX_VALUE) {
				shift = up;
			}
			if (shift != 0) {
				for (int v = 0; v < n; v++) {
					if (find(block, v) == b) {
						r[v] += shift;
					}
				}
				return true;
			}
		}
		return false;
	}

	private static int find(int[] block, int v) {
		while (block[v] != v) {
			v = block[v] = block[block[v]];
		}
		return v;
	}
}
