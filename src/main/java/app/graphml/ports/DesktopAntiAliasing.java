/*
 * Prepares a Graphics2D before a graph view is painted: shape anti-aliasing is always switched on,
 * then the desktop's font hints are added if the toolkit has any. The hints are looked up first
 * under a key suffixed with the drawing device's ID string, and then under the plain key.
 */
package app.graphml.ports;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.util.Map;

class DesktopAntiAliasing implements AntiAliasingHandler
{
  private static final String DESKTOP_HINTS_KEY = "awt.font.desktophints";


  DesktopAntiAliasing()
  {
  }

  public String toString()
  {
    return "anti-aliasing handler desktop";
  }

  public void apply(GraphView view, Graphics2D g2d)
  {
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                         RenderingHints.VALUE_ANTIALIAS_ON);

    Map hints = desktopHintsFor(deviceOf(g2d));

    if (hints != null)
    {
      g2d.addRenderingHints(hints);
    }
  }

  /**
   * A device-specific property wins over the general one. A null device, or one with no property
   * of its own, falls through to the general key, and a null from both leaves the graphics
   * untouched.
   */
  private static Map desktopHintsFor(GraphicsDevice graphicsDevice)
  {
    Toolkit t = Toolkit.getDefaultToolkit();

    if (graphicsDevice != null)
    {
      Map hints = getDesktopHints(t, DESKTOP_HINTS_KEY + "." + graphicsDevice.getIDstring());

      if (hints != null)
      {
        return hints;
      }
    }
    return getDesktopHints(t, DESKTOP_HINTS_KEY);
  }

  private static Map getDesktopHints(Toolkit t, String key)
  {
    return (Map) t.getDesktopProperty(key);
  }

  private static GraphicsDevice deviceOf(Graphics2D g2d)
  {
    GraphicsConfiguration gc = g2d.getDeviceConfiguration();
    return (gc == null) ? null : gc.getDevice();
  }
}
