package app.graphml.ports;

import java.util.ArrayList;
import java.util.List;

/** Fades connections out and brings their colours back. */
class FadeSupport {
  private final List faded = new ArrayList();

  void fadeOut(Connection connection) {
    FadeColorAction action = new FadeColorAction(this, connection);
    action.fadeOut();
    faded.add(action);
  }

  void restoreAll() {
    for (int i = faded.size() - 1; i >= 0; i--) ((Command)faded.get(i)).restore();
    faded.clear();
  }
}
