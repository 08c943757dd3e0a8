package app.view.group;

import java.util.EventListener;

/**
 * Receives the hierarchy events of a {@link GroupManager}.
 */
public interface HierarchyListener extends EventListener
{
  void hierarchyChanged(HierarchyEvent e);
}
