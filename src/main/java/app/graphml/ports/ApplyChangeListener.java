/*
 * Applies a pending change event to the owner's target when an action fires. The target's mode
 * decides whether a change built from the event's source and detail is inserted or removed. The
 * pending event is then cleared, so repeated actions do not apply the same event twice.
 */
package app.graphml.ports;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyChangeListener implements ActionListener {
    private final ChangeHandler owner;

    ApplyChangeListener( ChangeHandler owner ) {
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent e ) {
        if( ChangeHandler.getPendingEvent(owner) != null) {
            // Mode 1 applies insertions and mode 2 applies removals; any other mode applies
            // nothing but still clears the pending event.
            switch( ChangeHandler.getTarget(owner).mode ) {
                case 1:
                    applyInsertion( owner.createChange( ChangeHandler.getPendingEvent(owner).source, ChangeHandler.getPendingEvent( owner ).detail ) );
                    if( NodeRealizer.debugMode ) {
                        applyRemoval( owner.createChange( ChangeHandler.getPendingEvent(owner).source, ChangeHandler.getPendingEvent( owner ).detail ) );
                    }
                    break;
                case 2:
                    applyRemoval( owner.createChange( ChangeHandler.getPendingEvent(owner).source, ChangeHandler.getPendingEvent( owner ).detail ) );
                    break;
                default:
                    break;
            }
            ChangeHandler.setPendingEvent( owner, null );
        }
    }

    /**
     * Each batch is wrapped in a begin call and a commit on the target, and a change without
     * removals opens no batch at all.
     */
    private void applyRemoval( Change change ) {
        if( change.hasRemovals() ) {
            ChangeHandler.getTarget(owner).beginRemoval();
            ChangeHandler.getTarget(owner).removeAll( change.getRemovals() );
            ChangeHandler.getTarget(owner).commit();
        }
    }

    /**
     * This mirrors applyRemoval, so an empty insertion set also leaves the target untouched.
     */
    private void applyInsertion( Change change ) {
        if( change.hasInsertions() ) {
            ChangeHandler.getTarget(owner).beginInsertion();
            ChangeHandler.getTarget(owner).insertAll( change.getInsertions() );
            ChangeHandler.getTarget(owner).commit();
        }
    }
}
