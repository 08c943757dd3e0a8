/*
 * Lets the keyboard pan and zoom the owner's view, but only while the client property
 * Overview.AllowKeyboardNavigation is Boolean.TRUE. Plus and minus change the zoom at once by a
 * factor of 1.25. The arrow keys animate the view centre by half the visible canvas size,
 * converted to world units.
 */
package app.graphml.ports;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.geom.Point2D;

/**
 * OverviewKeyHandler is a key listener that figures out which arrow
 * key has been pressed to move the detail view.
 * In addition to the arrow keys +/- keys are used for zooming.
 */
class OverviewKeyHandler implements KeyListener {
    private final OverviewPanel owner;

    OverviewKeyHandler( OverviewPanel owner ) {
        this.owner = owner;
    }

    public void keyTyped( KeyEvent keyEvent ) {
    }

    public void keyReleased( KeyEvent keyEvent ) {
    }

    // shift the current view by some point.
    public void keyPressed( KeyEvent keyEvent ) {
        // Calling equals on Boolean.TRUE also treats a missing (null) or non-Boolean property as
        // off.
        if( !Boolean.TRUE.equals(owner.getClientProperty("Overview.AllowKeyboardNavigation")) ) {
            return;
        }

        switch( keyEvent.getKeyCode() ) {
        case KeyEvent.VK_SUBTRACT:
            // The zoom steps are inverses, so one minus then one plus restores the zoom: 2.0 goes
            // to 1.6 and back to 2.0.
            owner.view.setZoom( owner.view.getZoom()/1.25 );
            owner.view.updateView();
            return;
        case KeyEvent.VK_ADD:
            owner.view.setZoom( owner.view.getZoom()*1.25 );
            owner.view.updateView();
            return;
        case KeyEvent.VK_LEFT:
            {
                // Dividing pixels by the zoom gives world units: a 400-pixel-wide canvas at zoom 2
                // moves the centre 400*0.5/2 = 100 units left.
                Point2D viewCenter = owner.view.getViewCenter();
                owner.animateTo(
                        viewCenter.getX() - owner.view.getCanvasComponent().getWidth() * 0.5 / owner.view.getZoom(),
                        viewCenter.getY(),
                        0.5 );
                break;
            }
        case KeyEvent.VK_RIGHT:
            {
                Point2D viewCenter = owner.view.getViewCenter();
                owner.animateTo(
                        viewCenter.getX() + owner.view.getCanvasComponent().getWidth() * 0.5 / owner.view.getZoom(),
                        viewCenter.getY(),
                        0.5 );
                break;
            }
        case KeyEvent.VK_UP:
            {
                Point2D viewCenter = owner.view.getViewCenter();
                // Up moves the centre to a smaller y and Down to a larger one, each by half the
                // canvas height in world units.
                owner.animateTo(
                        viewCenter.getX(),
                        viewCenter.getY() - owner.view.getCanvasComponent().getHeight() * 0.5 / owner.view.getZoom(),
                        0.5 );
                break;
            }
        case KeyEvent.VK_DOWN:
            {
                Point2D viewCenter = owner.view.getViewCenter();
                // As the last case this needs no break, and keys not listed fall through the
                // switch with no effect.
                owner.animateTo(
                        viewCenter.getX(),
                        viewCenter.getY() + owner.view.getCanvasComponent().getHeight() * 0.5 / owner.view.getZoom(),
                        0.5 );
            }
        }
    }
}
