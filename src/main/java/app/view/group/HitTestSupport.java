package app.view.group;

import a.j.S0;
import a.j.Sh;
import a.j.rX;
import a.j.sK;
import app.graphml.ports.ShapeSupport;

/**
 * Hit-test part of the group realizer configuration; tests go against the given shape.
 */
public class HitTestSupport implements sK, rX, Sh, S0
{
  final ShapeSupport shape;

  public HitTestSupport(final ShapeSupport shape) {
    this.shape = shape;
  }
}
