package app.graphml.ports;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Carries changes of a source collection over to a target, later and once for a burst: the items
 * reported changed are collected until the event queue applies the pending change.
 */
public class ChangeHandler {
  private final Target target;
  private final ApplyChangeListener applier = new ApplyChangeListener(this);
  private Pending pendingEvent;

  public ChangeHandler(Target target) {
    this.target = target;
  }

  /** Notes that the given items of source were added or removed. */
  public void changed(Collection source, Collection items) {
    if (pendingEvent == null) {
      pendingEvent = new Pending(source);
      EventQueue.invokeLater(() -> applier.actionPerformed(null));
    }
    pendingEvent.detail.addAll(items);
  }

  /** Changed items that source holds are insertions, the others removals. */
  Change createChange(Collection source, List detail) {
    Change change = new Change();
    for (Iterator it = detail.iterator(); it.hasNext();) {
      Object item = it.next();
      (source.contains(item) ? change.insertions : change.removals).add(item);
    }
    return change;
  }

  static Pending getPendingEvent(ChangeHandler handler) {
    return handler.pendingEvent;
  }

  static void setPendingEvent(ChangeHandler handler, Pending event) {
    handler.pendingEvent = event;
  }

  static Target getTarget(ChangeHandler handler) {
    return handler.target;
  }

  static final class Pending {
    final Collection source;
    final List detail = new ArrayList();

    Pending(Collection source) {
      this.source = source;
    }
  }

  /** Takes insertions in mode 1 and removals in mode 2; its items change at commit. */
  public static class Target {
    int mode;
    final Set items = new LinkedHashSet();
    private Set next;

    public Target(int mode) {
      this.mode = mode;
    }

    void beginInsertion() {
      next = new LinkedHashSet(items);
    }

    void beginRemoval() {
      beginInsertion();
    }

    void insertAll(Collection c) {
      next.addAll(c);
    }

    void removeAll(Collection c) {
      next.removeAll(c);
    }

    void commit() {
      items.clear();
      items.addAll(next);
      next = null;
    }
  }
}
