package app.graphml.ports;

/**
 * Holds the active entry of its context registry; it starts with the registry's default entry.
 */
public abstract class ContextHolder {
  private final ContextRegistry registry = new ContextRegistry();
  private RegistryEntry entry = registry.getDefaultEntry();

  public ContextRegistry getRegistry() {
    return registry;
  }

  static RegistryEntry getEntry(ContextHolder holder) {
    return holder.entry;
  }

  static void setEntry(ContextHolder holder, RegistryEntry entry) {
    holder.entry = entry;
  }

  /** Shows the holder anew with its active entry. */
  public abstract void refresh();
}
