package app.view.group;

import app.graphml.ports.GenericNodeRealizer;

/**
 * Handles user input on a group realizer that has an auto-resizer.
 */
public class GroupNodeHandler implements GenericNodeRealizer.RealizerHandler
{
  public GroupNodeHandler(final GroupNodeRealizer realizer) {
  }
}
