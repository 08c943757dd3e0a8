package app.view.group;

import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * A tree model event queued while a batch is open, with its kind: 0 removed, 1 inserted, 2 changed.
 */
class PendingTreeEvent
{
  final TreeModelEvent event;
  private final byte kind;

  PendingTreeEvent(final TreeModelEvent event, final byte kind) {
    this.event = event;
    this.kind = kind;
  }

  /**
   * Sends the event to each TreeModelListener of the list.
   */
  void fire(final List listeners) {
    final TreeModelListener tml[] = (TreeModelListener[]) listeners.toArray(new TreeModelListener[listeners.size()]);
    for (int j = 0; j < tml.length; j++) {
      if (kind == 0) {
        tml[j].treeNodesRemoved(event);
      } else if (kind == 1) {
        tml[j].treeNodesInserted(event);
      } else {
        tml[j].treeNodesChanged(event);
      }
    }
  }
}
