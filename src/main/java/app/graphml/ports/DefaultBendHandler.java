package app.graphml.ports;

/** The bend handler of the default entry. */
public class DefaultBendHandler implements BendHandler {
}
