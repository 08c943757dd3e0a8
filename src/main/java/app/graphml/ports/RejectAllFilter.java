/*
 * accepts ignores its argument, so null or any other item yields false without any check.
 */
package app.graphml.ports;

import app.util.Filter;

/** Filter that rejects all items. */
class RejectAllFilter implements Filter {
    private final app.graphml.ports.Owner owner;

    RejectAllFilter( app.graphml.ports.Owner owner ) {
        this.owner = owner;
    }

    public boolean accepts( Object item ) {
        return false;
    }
}
