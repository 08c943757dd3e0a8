/*
 * Callbacks for view events: element added, removed or changed, and a full reset.
 */
package app.graphml.ports;

public interface ListenerCallbacks {
  void onAdded(ViewEvent event);

  void onRemoved(ViewEvent event);

  void onChanged(ViewEvent event);

  void onReset();
}
