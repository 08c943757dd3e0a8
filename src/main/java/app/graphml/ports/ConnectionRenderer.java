/*
 * Paints a connection in two modes. renderConnector draws the full connection on a disposable copy
 * of the graphics context. renderRoute draws only the line on the caller's context and puts its
 * paint and stroke back afterwards. renderConnector runs a fixed sequence: adjust the path, draw
 * the selection highlight and then the line, decoration, labels, annotations and bend handles.
 * Each stage is a protected hook, and its boolean result says whether it configured the graphics,
 * so subclasses can change paints or strokes or skip stages. Label painting depends on a rendering
 * hint, which the two modes read differently.
 */
package app.graphml.ports;

import app.base.PathNode;
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class ConnectionRenderer implements RenderStrategy {

	/**
	 * Returns PathSmoother's result when the connection asks for smoothing, otherwise the input
	 * path itself. Route, context and selection are unused here but are passed so overrides can
	 * use them.
	 */
	protected GeneralPath adjustPath(Connection conn, Route route, GeneralPath source, RouteContext cxt, boolean selected) {
		if (conn.isSmooth())
			return PathSmoother.smooth(source);
		else
			return source;
	}
	
	/**
	 * Paint for the normal line; a null result makes paintFill and an unselected renderRoute skip
	 * drawing.
	 */
	protected Paint resolvePaint(Connection conn, boolean selected) {
		return conn.getLinePaint();
	}
	
	/**
	 * Paint for the selection highlight; a null result suppresses the highlight and makes a
	 * selected renderRoute draw nothing.
	 */
	protected Paint getDefaultPaint(Connection conn, boolean selected) {
		return Connection.getSelectionPaint();
	}
	
	protected Stroke resolveStroke(Connection conn, boolean selected) {
		return conn.getLineStroke();
	}

	protected Stroke getDefaultStroke(Connection conn, boolean selected) {
		return Connection.getSelectionStroke();
	}
	
	/**
	 * Stroke that renderRoute uses for the line, independent of the connection's own stroke.
	 */
	protected Stroke getBaseStroke(Connection conn, boolean selected) {
		return StrokeDefaults.BASIC;
	}
	
	/**
	 * Sets up g for the highlight drawn beneath a selected line, and returns false when the
	 * connection is not selected or there is no selection paint.
	 */
	protected boolean paintHighlight(Connection conn, Graphics2D g, boolean selected) {
		boolean USE_XOR_PAINT = NodeRealizer.enabled;
		Paint p = getDefaultPaint(conn, selected);
		if (p == null || !selected)
			return false;
			
		Stroke s1 = resolveStroke(conn, true);
		Stroke s2 = getDefaultStroke(conn, selected);

		// When both strokes are BasicStroke, the highlight is drawn wider than the line so that it
		// shows as a border. With a line width of 3.0 and a selection width of 1.0, the difference
		// is 2, so the highlight gets width 7.0 with square caps and bevel joins. The difference
		// is truncated toward zero, so 1.5 against 2.0 gives 0, and the highlight still widens to
		// 5.5.
		if (s1 instanceof BasicStroke && s2 instanceof BasicStroke) {
			int strokeDiff = (int)(((BasicStroke)s1).getLineWidth() - ((BasicStroke)s2).getLineWidth());

			if (strokeDiff >= 0) {
				s1 = new BasicStroke(((BasicStroke)s1).getLineWidth() + 4.0f,
						BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL);

				if (USE_XOR_PAINT) {
					g.setStroke(s1);
					s1 = s2;
					g.setStroke(s1);
				}
			} else {
				// Reached only when the line is at least a whole unit thinner than the selection
				// stroke; the selection stroke is then used unchanged.
				s1 = s2;
				
				if (USE_XOR_PAINT)
					g.setStroke(s1);
			}
		} else {
			// The widths of strokes that are not BasicStroke cannot be read, so the selection
			// stroke is used as it is.
			s1 = s2;
		}
		
		g.setStroke(s1);
		g.setPaint(p);
		
		return true;
	}
	
	/**
	 * Sets up g with the connection's own paint and stroke, and returns false when the connection
	 * has no paint.
	 */
	protected boolean paintFill(Connection conn, Graphics2D g, boolean selected) {
		Paint p = resolvePaint(conn, selected);
		if (p == null)
			return false;
		g.setStroke(resolveStroke(conn, selected));
		g.setPaint(p);
		return true;
	}
	
	/**
	 * Shadow hook, off by default. An override that returns true makes paintDecoration draw the
	 * path once more with whatever the override set on g.
	 */
	protected boolean paintShadow(Connection conn, Graphics2D g, boolean selected) {
		return false;
	}

	public void renderConnector(Connection conn, Route route, GeneralPath source, Graphics2D gBase, boolean selected) {
		RouteContext cxt = ShapeCalculator.computeContext(conn, gBase);
		// Every stage draws on a copy, so the stroke, paint and hints they set never reach the
		// caller's context. The finally block disposes the copy even if a stage throws.
		Graphics2D g = (Graphics2D)gBase.create();
		
		try {
			// The adjusted path replaces source, so all later stages draw the same geometry.
			source = adjustPath(conn, route, source, cxt, selected);
			paintBase(conn, route, source, g, selected);
			paintDecoration(conn, route, source, g, selected);
			
			// Labels are drawn here unless the label hint is explicitly off; a missing hint counts
			// as on.
			if (isHintEnabled(g, false))
				paintLabels(conn, g, selected);
				
			paintAnnotations(conn, route, source, g, selected);
			paintBendHandles(conn, route, source, g, selected);
		} finally {
			g.dispose();
		}
	}
	
	/**
	 * The highlight goes first so the normal line lands on top of it. Handles are drawn only when
	 * the line itself was drawn.
	 */
	protected void paintBase(Connection conn, Route route, GeneralPath source, Graphics2D g, boolean selected) {
		if (paintHighlight(conn, g, selected))
			drawPath(conn, g, source, true);
		
		if (paintFill(conn, g, selected)) {
			drawPath(conn, g, source, false);
			paintHandles(conn, route, source, g);
		}
	}
	
	protected void paintDecoration(Connection conn, Route route, GeneralPath source, Graphics2D g, boolean selected) {
		if (paintShadow(conn, g, selected))
			drawPath(conn, g, source, selected);
	}
	
	protected void drawPath(Connection conn, Graphics2D g, GeneralPath source, boolean selected) {
		g.draw(source);
	}
	
	protected void paintLabels(Connection conn, Graphics2D g, boolean selected) {
		conn.drawLabels(g);
	}
	
	protected void paintAnnotations(Connection conn, Route route, GeneralPath source, Graphics2D g, boolean selected) {
		conn.drawAnnotations(g);
	}
	
	protected void paintSelectedBends(Connection conn, Route route, GeneralPath source, Graphics2D g) {
		conn.paintHighlightedBends(g);
	}
	
	/**
	 * Highlighted bends are painted before the ordinary bends, and the ordinary bends are painted
	 * whether or not the connection is selected.
	 */
	protected void paintBendHandles(Connection conn, Route route, GeneralPath source, Graphics2D g, boolean selected) {
		if (selected)
			paintSelectedBends(conn, route, source, g);

		conn.paintBends(g);
	}
	
	protected void paintHandles(Connection conn, Route route, GeneralPath source, Graphics2D g) {
		conn.drawHandles(g);
	}
	
	/**
	 * Draws only the line on the caller's graphics, saving the current paint and stroke first and
	 * restoring them after drawing. Selection picks the selection paint in place of the
	 * connection's paint.
	 */
	public void renderRoute(Connection conn, Route route, GeneralPath source, Graphics2D g, boolean selected) {
		boolean USE_XOR_PAINT = NodeRealizer.enabled;
	
		Paint oldPaint = g.getPaint();
		Stroke oldStroke = g.getStroke();
		Paint p = null;
		
		if (selected) {
			p = getDefaultPaint(conn, selected);
			if (p == null)
				return;
			g.setPaint(p);
			if (USE_XOR_PAINT)
				return;
		} else {
			p = resolvePaint(conn, selected);
			if (p == null)
				return; 
			g.setPaint(p);
			if (USE_XOR_PAINT)
				return;
		}

		g.setStroke(getBaseStroke(conn, selected));

		// With fast rendering, the route is drawn as straight integer lines from the source port
		// through each bend point to the target port, and the curves of the source path are
		// ignored. For example, source (0,0), a bend at (10.7,5) and target (20,0) give the lines
		// (0,0)-(10,5) and (10,5)-(20,0).
		if (RenderHints.isFastRendering(g)) {
			NodeRealizer src = conn.getSourceRealizer();
			double srcX = conn.getSourcePort().getX(src);
			double srcY = conn.getSourcePort().getY(src);

			PathNode cur = route.firstCell();
			int tempX = 0, tempY = 0;
			
			// straight segments from source through every bend to the target
			drawSegments: {
				while (cur != null) {
					PathPoint ctr = (PathPoint)cur.getInfo();
					tempX = (int)ctr.getX();
					tempY = (int)ctr.getY();
					
					g.drawLine((int)srcX, (int)srcY, tempX, tempY);
					// Each segment starts where the previous one ended, so consecutive lines join
					// without gaps.
					srcX = tempX;
					srcY = tempY;
					cur = cur.next();
					
					if (USE_XOR_PAINT)
						break drawSegments;
				}

				NodeRealizer tgt = conn.getTargetRealizer();

				tempX = (int)conn.getTargetPort().getX(tgt);
				tempY = (int)conn.getTargetPort().getY(tgt);
				g.drawLine((int)srcX, (int)srcY, tempX, tempY);
			}
		} else {
			// Otherwise the path is drawn as given, extended at any end whose anchor mode is not
			// NONE. A source anchor starts the buffer at the source point and joins the path to
			// it. A target anchor adds a final line to the target point.
			boolean arrowLine = (conn.getSourceAnchorMode() != AnchorMode.NONE),
				headLine = (conn.getTargetAnchorMode() != AnchorMode.NONE);
			if (arrowLine || headLine) {
				// Copying the winding rule keeps the buffer's fill behaviour the same as the
				// source path's.
				GeneralPath buffer = new GeneralPath(source.getWindingRule());
				if (arrowLine) {
					Point2D pnt = conn.getSourcePoint();
					buffer.moveTo((float)pnt.getX(), (float)pnt.getY());
				}
				buffer.append(source, arrowLine);
				if (headLine) {
					Point2D pnt = conn.getTargetPoint();
					buffer.lineTo((float)pnt.getX(), (float)pnt.getY());
				}
				g.draw(buffer);
				if (USE_XOR_PAINT)
					g.draw(source);
			} else {
				g.draw(source);
			}
		}
		
		g.setStroke(oldStroke);
		g.setPaint(oldPaint);
		
		// Here labels need the hint to be explicitly on, the opposite default to renderConnector.
		// Paint and stroke are already restored at this point, so labels start from the caller's
		// settings.
		if (isHintEnabled(g, true))
			paintLabels(conn, g, selected);
	}
	
	/**
	 * With lookForHint true, the hint must equal ON. With false, anything except OFF counts as
	 * enabled, including a missing hint.
	 */
	static boolean isHintEnabled(Graphics2D g, boolean lookForHint) {
		Object hint = g.getRenderingHint(RenderHints.LABEL_HINT_KEY);

		if (lookForHint)
			return RenderHints.LABEL_HINT_ON.equals(hint);
		else
			return !RenderHints.LABEL_HINT_OFF.equals(hint);
	}
}
