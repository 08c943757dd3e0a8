/*
 * Holds the items of one batch of changes, split by ChangeHandler.createChange into added and
 * removed; the getters return the lists themselves, not copies.
 */
package app.graphml.ports;

import java.util.ArrayList;
import java.util.List;

/** The items a change adds and removes. */
class Change {
  final List insertions = new ArrayList();
  final List removals = new ArrayList();

  boolean hasInsertions() {
    return !insertions.isEmpty();
  }

  List getInsertions() {
    return insertions;
  }

  boolean hasRemovals() {
    return !removals.isEmpty();
  }

  List getRemovals() {
    return removals;
  }
}
