/*
 * Drop-target listener for a diagram canvas. It never accepts drag-over, accepts drag-enter and
 * drop only for the canvas's accepted data flavors, and has the canvas extract the dropped data.
 */
package app.graphml.ports;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

final class DropHandler extends DropTargetListenerBase {
	
	private final DiagramCanvas canvas;
	
	DropHandler(DiagramCanvas canvas) {
		this.canvas = canvas;
	}

	public boolean dragOver(DropTargetDragEvent e) {
		return false;
	}

	public boolean dragEnter(DropTargetDragEvent e) {
		return DiagramCanvas.acceptsDrag(e, DiagramCanvas.getAcceptedFlavors());
	}

	public boolean drop(DropTargetDropEvent e) {
		return DiagramCanvas.acceptsDrop(e, DiagramCanvas.getAcceptedFlavors());
	}
	
	protected Object convertData(Transferable t) {
		return canvas.extractData(t);
	}
}
