package app.routing.reroute;

/**
 * Next/previous lookup by index over the nodes of a network.
 */
abstract class PathBase {

    PathBase(Network network) {
    }
}
