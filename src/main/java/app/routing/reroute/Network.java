package app.routing.reroute;

import java.util.List;

/**
 * The nodes of a route, in path order.
 */
class Network {

    Network(List nodes) {
        this.nodes = nodes;
    }

    static List getNodeList(Network network) {
        return network.nodes;
    }

    //================================== INSTANCE VARS =====================================

    private final List nodes;
}
