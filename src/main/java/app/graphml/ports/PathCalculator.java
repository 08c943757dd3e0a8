package app.graphml.ports;

import java.awt.geom.GeneralPath;

/** Computes the path a connection is drawn along. */
public interface PathCalculator {
  GeneralPath calcPath(Connection conn);
}
