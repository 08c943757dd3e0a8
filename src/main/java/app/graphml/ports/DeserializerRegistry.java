package app.graphml.ports;

/** A GraphML I/O service. */
public interface DeserializerRegistry {
}
