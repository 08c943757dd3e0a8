package app.graphml.ports;

import java.util.Map;

/** An extension that reports its recorded changes; get finds the one attached to an object. */
public abstract class NotifyingExtension implements Extension {
  /** Object to the extension attached to it; objects no longer used drop out. */
  static final Map ATTACHED = WeakRegistry.extractMap(new WeakRegistry());

  public abstract void notifyChanges();

  public static NotifyingExtension get(Object obj) {
    return (NotifyingExtension)ATTACHED.get(obj);
  }
}
