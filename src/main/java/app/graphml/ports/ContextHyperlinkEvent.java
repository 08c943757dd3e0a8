/*
 * Carries a hyperlink event together with a service registry fixed at construction, which
 * listeners read through getContext. A static helper also looks up the NotifyingExtension for any
 * object.
 */
package app.graphml.ports;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Element;

/** An extension of HyperlinkEvent that gives access to a context for the hyperlink. */
public class ContextHyperlinkEvent extends HyperlinkEvent {
    private final ServiceClassRegistry context;

    public ContextHyperlinkEvent( Object source, EventType type, URL url, String desc, Element element, ServiceClassRegistry context ) {
        super(source, type, url, desc, element);
        this.context = context;
    }

    public ServiceClassRegistry getContext() {
        return context;
    }

    public static NotifyingExtension lookup(Object obj) {
        return NotifyingExtension.get(obj);
    }
}
