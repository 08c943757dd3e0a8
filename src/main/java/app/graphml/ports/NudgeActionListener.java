/*
 * Scrolls the controller's view by the step dx, dy, scaled down by the zoom. If a press is
 * pending, it then dispatches a synthetic drag at that press's position to the canvas component.
 * It does nothing while the controller has no view.
 */
package app.graphml.ports;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

final class NudgeActionListener implements ActionListener {
  private final CanvasController controller;
  MouseEvent pendingPress;
  int dx;
  int dy;

  NudgeActionListener(CanvasController controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    if (controller.view == null) return;
    Point2D center = controller.view.getCenter();
    double zoom = controller.view.getZoom();
    // The shift is a third of the step in view units. For example, dx=30 at zoom 2 moves the
    // center by 5.
    controller.view.setCenter(center.getX() + (double)dx / (3.0 * zoom),
           center.getY() + (double)dy / (3.0 * zoom));
    controller.view.updateView();
    MouseEvent press = pendingPress;
    if (press == null) return;
    MouseEvent drag = null;
    // Once the ten-argument constructor with a button throws LinkageError, fallback mode is
    // switched on for this call and every later one.
    if (!CanvasController.isFallbackMode()) {
      try {
        drag = new MouseEvent(
          controller.view.getCanvasComponent(),
          MouseEvent.MOUSE_DRAGGED,
          e.getWhen(),
          press.getModifiers(),
          press.getX(),
          press.getY(),
          press.getClickCount(),
          press.isPopupTrigger(),
          press.getButton());
      } catch (LinkageError ignored) {
        CanvasController.setFallbackMode(true);
      }
    }
    if (CanvasController.isFallbackMode()) {
      // The fallback event uses time 0 and the constructor without a button argument.
      drag = new MouseEvent(
        controller.view.getCanvasComponent(),
        MouseEvent.MOUSE_DRAGGED,
        0L,
        press.getModifiers(),
        press.getX(),
        press.getY(),
        press.getClickCount(),
        press.isPopupTrigger());
    }
    // The drag is delivered through the canvas component's normal event dispatch.
    controller.view.getCanvasComponent().dispatchEvent(drag);
  }
}
