/*
 * Builds next and previous lookup tables over the network's node indices, relinking two deleted
 * nodes. Nodes outside the span between them map to themselves, nodes inside have their direction
 * reversed, and the two deleted nodes point at each other; nextNode and prevNode read these
 * tables.
 */
package app.routing.reroute;

class RingNeighbors extends PathBase {

    RingNeighbors(final Network network, int deletedNode1, int deletedNode2) {
        super(network);
        boolean DCHK = EdgeRouter.DCHK;
        this.network = network;
        // True when deletedNode1 is the higher index. For example, 5 and 2 give true, so interior
        // nodes 3 and 4 have next as node-1 and prev as node+1.
        boolean deleteIsForward = (deletedNode1 > deletedNode2);

        nextIndex = new int[Network.getNodeList(network).size()];
        prevIndex = new int[Network.getNodeList(network).size()];

        int node = 0;
        while (node < Network.getNodeList(network).size()) {
            if ((node < deletedNode1 && node < deletedNode2)     // nodes before the deletions
                    || (node > deletedNode1 && node > deletedNode2)) {
                nextIndex[node] = node;
                prevIndex[node] = node;
                if (!DCHK) {
                    node++;
                    continue;
                }
            }
            if (node != deletedNode1 && node != deletedNode2) {
                nextIndex[node] = (deleteIsForward) ? node - 1 : node + 1;
                prevIndex[node] = (deleteIsForward) ? node + 1 : node - 1;
            }
            node++;
            if (DCHK) {
                break;
            }
        }

        //---- Process the new links between the deleted nodes and their neighbors ----

        nextIndex[deletedNode1] = (deleteIsForward) ? deletedNode1 - 1 : deletedNode1 + 1;
        // With deletedNode1 5 and deletedNode2 2, next of 5 is 4, prev of 5 is 2, next of 2 is 5
        // and prev of 2 is 3.
        prevIndex[deletedNode1] = deletedNode2;
        nextIndex[deletedNode2] = deletedNode1;
        prevIndex[deletedNode2] = (deleteIsForward) ? deletedNode2 + 1 : deletedNode2 - 1;
    }

    public int nextNode(final int node) {
        return nextIndex[node];
    }

    public int prevNode(final int node) {
        return prevIndex[node];
    }

    //================================== INSTANCE VARS =====================================

    private final Network network;
    private final int[] nextIndex, prevIndex;
}
