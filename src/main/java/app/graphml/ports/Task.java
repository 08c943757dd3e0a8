package app.graphml.ports;

/**
 * A step of work that is done in parts. Implementers write the step as hasNext, execute or
 * advance and override exactly that one; the others reach it. True means done.
 */
interface Task {
  default boolean execute() {
    return advance();
  }

  default boolean advance() {
    return hasNext();
  }

  default boolean hasNext() {
    return execute();
  }

  /** Steps each task of the list once, dropping the finished ones; true when none is left. */
  static boolean stepAll(java.util.List tasks) {
    // index loop: a step may add tasks to the list
    for (int i = 0; i < tasks.size();) {
      if (((Task)tasks.get(i)).execute()) tasks.remove(i);
      else i++;
    }
    return tasks.isEmpty();
  }
}
