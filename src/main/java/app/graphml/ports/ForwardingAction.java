package app.graphml.ports;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// action that forwards its event to the owning editor actions
class ForwardingAction extends AbstractAction {
    private final EditorActions owner;

    ForwardingAction( EditorActions owner, String name ) {
        super( name );
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent evt ) {
        // Every event is forwarded as operation code 1, with the target the owner derives from the
        // event.
        owner.perform(EditorActions.EDIT, owner.getTarget( evt ) );
    }
}
