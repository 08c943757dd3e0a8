package app.graphml.ports;

/** What a connection is drawn with; the default renderer needs nothing of it. */
public class RouteContext {
}
