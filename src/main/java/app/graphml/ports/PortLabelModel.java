package app.graphml.ports;

import java.util.Iterator;
import java.util.Map;

/** Places labels at a port, at an offset; local candidates may be offered. */
public class PortLabelModel {
  private final double offset;
  private final boolean localCandidates;

  public PortLabelModel(double offset, boolean localCandidates) {
    this.offset = offset;
    this.localCandidates = localCandidates;
  }

  public double getOffset() {
    return offset;
  }

  public boolean isLocalCandidatesEnabled() {
    return localCandidates;
  }

  public static boolean isParameter(Object value) {
    return value instanceof PortParameter;
  }

  public static PortParameter toParameter(Object value) {
    return (PortParameter)value;
  }

  /** Returns the key under which the realizer holds the parameter's owner, or null. */
  public static NodeDataKey findKey(NodeRealizer realizer, PortParameter parameter) {
    for (Iterator it = realizer.userData.entrySet().iterator(); it.hasNext();) {
      Map.Entry e = (Map.Entry)it.next();
      if (e.getValue() == parameter.owner) return (NodeDataKey)e.getKey();
    }
    return null;
  }
}
