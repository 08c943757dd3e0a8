/*
 * Each fade is kept as a FadeColorAction; restoreAll restores them from newest to oldest and then
 * forgets them, so a second call does nothing.
 */
package app.graphml.ports;

import java.util.ArrayList;
import java.util.List;

/** Fades connections out and brings their colours back. */
public class FadeSupport {
  private final List faded = new ArrayList();

  public void fadeOut(Connection connection) {
    FadeColorAction action = new FadeColorAction(this, connection);
    action.fadeOut();
    faded.add(action);
  }

  public void restoreAll() {
    for (int i = faded.size() - 1; i >= 0; i--) ((Command)faded.get(i)).restore();
    faded.clear();
  }
}
