package app.routing.reroute;

/**
 * A point where a route may change its way, with the cost of leaving it in
 * each direction.
 */
class Turn {

    Turn(Object label, Cost along, Cost across) {
        this.label = label;
        this.along = along;
        this.across = across;
    }

    Cost getCost(Direction direction) {
        return direction == Direction.ACROSS ? across : along;
    }

    Object getLabel() {
        return label;
    }

    //================================== INSTANCE VARS =====================================

    private final Object label;
    private final Cost along, across;
}
