package app.graphml.ports;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.util.function.BiConsumer;

/**
 * Drop handling through boolean hooks. A true hook accepts the drag or drop; a false dragEnter or
 * drop rejects it, a false dragOver leaves it as it is. Accepted drops are converted by
 * convertData.
 */
abstract class DropTargetListenerBase {
  public abstract boolean dragEnter(DropTargetDragEvent e);

  public abstract boolean dragOver(DropTargetDragEvent e);

  public abstract boolean drop(DropTargetDropEvent e);

  protected abstract Object convertData(Transferable t);

  /** The DropTargetListener that runs the hooks and hands the dropped data and location to sink. */
  DropTargetListener listener(final BiConsumer sink) {
    return new DropTargetAdapter() {
      public void dragEnter(DropTargetDragEvent e) {
        if (DropTargetListenerBase.this.dragEnter(e)) e.acceptDrag(DnDConstants.ACTION_COPY);
        else e.rejectDrag();
      }

      public void dragOver(DropTargetDragEvent e) {
        if (DropTargetListenerBase.this.dragOver(e)) e.acceptDrag(DnDConstants.ACTION_COPY);
      }

      public void drop(DropTargetDropEvent e) {
        if (!DropTargetListenerBase.this.drop(e)) {
          e.rejectDrop();
          return;
        }
        e.acceptDrop(DnDConstants.ACTION_COPY);
        Object data = convertData(e.getTransferable());
        if (data != null) sink.accept(data, e.getLocation());
        e.dropComplete(data != null);
      }
    };
  }
}
