package app.routing.reroute;

/**
 * A distance weighted by a factor, taken from the leg named by its source.
 */
class Cost {

    Cost(Object id, double distance, double weight) {
        this.id = id;
        this.distance = distance;
        this.weight = weight;
    }

    double getDistance() {
        return distance;
    }

    double getWeight() {
        return weight;
    }

    /**
     * Returns the id of the leg the cost was taken from.
     */
    Object getSource() {
        return id;
    }

    /**
     * Returns the weighted distance.
     */
    double getTarget() {
        return distance * weight;
    }

    //================================== INSTANCE VARS =====================================

    private final Object id;
    private final double distance, weight;
}
