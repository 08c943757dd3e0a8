package app.graphml.ports;

import java.util.EventObject;

/** A change of a view, as ListenerCallbacks receive it. */
public class ViewEvent extends EventObject {
  public ViewEvent(Object source) {
    super(source);
  }
}
