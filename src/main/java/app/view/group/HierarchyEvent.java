package app.view.group;

import a.graph.Graph;

import java.util.EventObject;

/**
 * Event describing a change in the hierarchy of a {@link GroupManager}. Graph events are converted to
 * HierarchyEvents, which are then converted to TreeModelEvents.
 */
public class HierarchyEvent extends EventObject
{

  /**
   * Either a Graph or another object. getGraph returns null for anything that is not a Graph.
   */
  private Object nodeObject;
  private Object value;
  private byte type;
  public final static byte TYPE_NODE_ADDED = 0;
  public final static byte TYPE_NODE_REMOVED = 1;
  public final static byte TYPE_NODE_CHANGED = 2;

  public final static byte TYPE_SUBTREE_ADDED = 3;
  public final static byte TYPE_SUBTREE_REMOVED = 4;
  public final static byte TYPE_EDGE_ADDED = 5;

  public final static byte TYPE_EDGE_REMOVED = 6;
  public final static byte TYPE_EDGE_CHANGED = 7;
  public final static byte TYPE_GROUP_CHANGED = 8;

  /**
   * These two bracket a batch of changes and must be sent in pairs, because tree models count
   * them.
   */
  public final static byte TYPE_BATCH_OPENED = 10;
  public final static byte TYPE_BATCH_CLOSED = 11;

  /**
   * Creates a new event for the given graph.
   */
  public HierarchyEvent(final GroupManager owner, final byte type, final Graph graph, final Object value) {
    super(owner);
    this.type = type;
    this.nodeObject = graph;
    this.value = value;
  }

  /**
   * Creates a new event for the given object.
   */
  public HierarchyEvent(final GroupManager owner, final byte type, final Object node, final Object value) {
    super(owner);
    this.type = type;
    this.nodeObject = node;
    this.value = value;
  }

  /**
   * The source is always the GroupManager passed to the constructor.
   */
  public GroupManager getOwner() {
    return (GroupManager) super.getSource();
  }

  public byte getType() {
    return type;
  }

  public Graph getGraph() {
    return nodeObject instanceof Graph ? (Graph) nodeObject : null;
  }

  public Object getNodeObject() {
    return nodeObject;
  }

  public Object getValue() {
    return value;
  }
}
