package app.routing.reroute;

/**
 * Counts the crossings of one edge.
 */
class WeightAccumulator {

    static void increment(WeightAccumulator accumulator) {
        accumulator.weight++;
    }

    //================================== INSTANCE VARS =====================================

    int weight;
}
