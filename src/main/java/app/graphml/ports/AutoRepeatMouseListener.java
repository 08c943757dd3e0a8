package app.graphml.ports;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Timer;

/**
 * MouseListener that performs an action when an auto repeat button is clicked.
 * The delay and initial delay properties can be configured via client properties.
 * The repetition delay and the initial delay can be changed via client properties.
 * To configure use the owner.putClientProperty( key, value ).
 * The key is specified by the delayKey and initialDelayKey variables and the value
 * the number of milliseconds in the repetition delay resp. the initial delay.
 */
class AutoRepeatMouseListener implements MouseListener {
    private final ControlPanel owner;
    private final Action action;
    private final String delayKey;
    private final String initialDelayKey;
    private final int delay;
    private final int initialDelay;
    Timer timer;

    public AutoRepeatMouseListener( ControlPanel owner, Action action ) {
        this( owner, action, null, null );
    }

    public AutoRepeatMouseListener( ControlPanel owner, Action action, String delayKey, String initialDelayKey ) {
        this.owner = owner;
        // Defaults, in Swing Timer milliseconds: 60 between repeats and 300 before the first
        // repeat.
        this.delay = 60;
        this.initialDelay = 300;
        this.action = action;
        this.delayKey = delayKey;
        this.initialDelayKey = initialDelayKey;
        this.timer = new Timer( delay, action );
        timer.setInitialDelay( initialDelay );
    }

    public void mouseEntered( MouseEvent mouseEvent ) {
    }

    public void mouseExited( MouseEvent mouseEvent ) {
    }

    public void mousePressed( MouseEvent mouseEvent ) {
        // Client properties are re-read on each press, so new values apply from the next press on.
        // Null or blank keys and non-Number values keep the timer's current setting.
        if(delayKey != null && delayKey.trim().length() > 0 ) {
            Object delay = owner.getClientProperty(delayKey);
            if( delay != null && delay instanceof Number ) {
                timer.setDelay(((Number) delay).intValue());
            }
        }
        if(initialDelayKey != null && initialDelayKey.trim().length() > 0 ) {
            Object initialDelay = owner.getClientProperty(initialDelayKey);
            if( initialDelay != null && initialDelay instanceof Number ) {
                timer.setInitialDelay(((Number) initialDelay).intValue());
            }
        }
        // Repeats until release; an override set by a press stays on the timer afterwards.
        timer.start();
    }

    public void mouseClicked( MouseEvent mouseEvent ) {
        // Runs once more after release with a null event, so a quick click still acts once; the
        // action must accept null.
        action.actionPerformed(null);
    }

    public void mouseReleased( MouseEvent mouseEvent ) {
        timer.stop();
    }
}
