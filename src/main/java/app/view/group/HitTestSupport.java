package app.view.group;

import a.j.S0;
import a.j.Sh;
import a.j.rX;
import a.j.sK;
import app.graphml.ports.ShapeSupport;

/**
 * Hit-test part of the group realizer configuration (see {@link GroupNodeRealizer#createLookup()}).
 */
public class HitTestSupport implements sK, rX, Sh, S0
{
  public HitTestSupport(final ShapeSupport shape) {
  }
}
