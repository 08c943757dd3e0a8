package app.view.group;

import a.geometry.Insets2D;
import a.graph.Node;
import a.graph.NodeCursor;
import a.graph.NodeList;
import app.graphml.ports.GenericNodeRealizer;
import app.graphml.ports.Graph2D;
import app.graphml.ports.NodeRealizer;

import java.awt.geom.Rectangle2D;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The edit mode of group nodes. Added to a group manager of a {@link Graph2D}, it becomes the
 * auto-resizer of each group realizer set on a node, and marks a group dirty when its children
 * change, so the group fits them again when next asked for its bounds.
 */
public class GroupHierarchyListener implements HierarchyListener, GenericNodeRealizer.AutoResizer
{
  /**
   * The node of each realizer this listener resizes.
   */
  private final Map nodes = new WeakHashMap();

  @Override
  public void hierarchyChanged(final HierarchyEvent e) {
    switch (e.getType()) {
    case HierarchyEvent.TYPE_NODE_CHANGED:
      {
        final GroupNodeRealizer r = group(e.getValue());
        if (r != null) {
          nodes.put(r, e.getValue());
          r.context.autoResizer = this;
          r.setDirty(true);
        }
      }
      break;
    case HierarchyEvent.TYPE_GROUP_CHANGED:
      mark(e.getNodeObject());
      mark(e.getOwner().getParentNode(((NodeList) e.getValue()).firstNode()));
      break;
    }
  }

  private static GroupNodeRealizer group(final Object node) {
    if (node instanceof Node && ((Node) node).getGraph() instanceof Graph2D) {
      final NodeRealizer r = ((Graph2D) ((Node) node).getGraph()).getRealizer((Node) node);
      return r instanceof GroupNodeRealizer ? (GroupNodeRealizer) r : null;
    }
    return null;
  }

  private static void mark(final Object node) {
    final GroupNodeRealizer r = group(node);
    if (r != null) {
      r.setDirty(true);
    }
  }

  /**
   * An open group takes the bounds of its children's realizers plus the open insets. A closed one
   * keeps its frame, grown if needed to hold the label plus the closed insets.
   */
  @Override
  public void doAutoResize(final GenericNodeRealizer realizer) {
    final GroupNodeRealizer r = (GroupNodeRealizer) realizer;
    final Node node = (Node) nodes.get(r);
    if (node != null && r.getAutoResize()) {
      if (r.isClosed()) {
        final Insets2D in = r.getClosedInsets();
        r.setFrame(r.getX(), r.getY(), Math.max(r.getWidth(), r.getLabel().getSize().getWidth() + in.left + in.right),
            Math.max(r.getHeight(), r.getLabel().getSize().getHeight() + in.top + in.bottom));
      } else {
        final Graph2D graph = (Graph2D) node.getGraph();
        Rectangle2D box = null;
        for (final NodeCursor it = GroupManager.getInstance(graph).getChildren(node).nodes(); it.ok(); it.next()) {
          final NodeRealizer c = graph.getRealizer(it.node());
          if (c != null) {
            final Rectangle2D b = c instanceof GenericNodeRealizer ? ((GenericNodeRealizer) c).getBoundingBox()
                : new Rectangle2D.Double(c.getX(), c.getY(), c.getWidth(), c.getHeight());
            box = box == null ? b : box.createUnion(b);
          }
        }
        if (box != null) {
          final Insets2D in = r.getOpenInsets();
          r.setFrame(box.getX() - in.left, box.getY() - in.top, box.getWidth() + in.left + in.right, box.getHeight() + in.top + in.bottom);
        }
      }
    }
    r.setDirty(false);
  }
}
