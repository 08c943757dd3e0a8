package app.graphml.ports;

/** Whether a connection end is drawn on to an anchor point. */
public enum AnchorMode { NONE, POINT }
