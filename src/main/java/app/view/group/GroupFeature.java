package app.view.group;

/**
 * A realizer that can be opened and closed and resizes itself to its content.
 */
public interface GroupFeature
{
  boolean isClosed();

  void setClosed(boolean closed);

  boolean getAutoResize();

  void setAutoResize(boolean autoResize);
}
