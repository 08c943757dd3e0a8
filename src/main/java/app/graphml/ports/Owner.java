package app.graphml.ports;

import app.util.Filter;

/** Hands out the filter of the items it lets through; this one lets none through. */
public class Owner {
  public Filter getFilter() {
    return new RejectAllFilter(this);
  }
}
