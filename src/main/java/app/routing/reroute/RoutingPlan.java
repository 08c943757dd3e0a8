package app.routing.reroute;

import app.graph.Graph;
import app.layout.Mode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A sequence of route steps on a graph. Each RouteStep wraps a Turn
 * together with its cost data.
 */

public class RoutingPlan {

    /**
     * Constructs a plan from the given steps and total cost.
     */
    public RoutingPlan(Graph graph, List path, double totalCost) {
        this.graph     = graph;
        // An ArrayList argument is kept as the same object, so setNode writes into the caller's
        // list. Any other list is copied.
        this.nodes     = (path instanceof ArrayList) ? (ArrayList) path 
                                                     : new ArrayList(path);
        this.totalCost = totalCost;
    }

    /**
     * Builds the plan's steps from the given legs, adding a transition
     * cost between consecutive steps.
     */
    RoutingPlan(Graph graph, List path) {
        // totalCost stays 0 here. Legs are consumed in order, and consecutive legs on the same
        // Turn collapse into a single step.
        boolean DCHK = EdgeRouter.DCHK;
        this.graph = graph;
        nodes = new ArrayList();
        totalCost = 0;

        RouteStep parent   = null;
        Turn      firstTurn = null;
        int       cumPenalty = 0;
        boolean   first = true;
        for (Iterator i = path.iterator(); i.hasNext();) {
            Leg leg = (Leg) i.next();
            // A leg starting at 0 (within 1e-06) before any turn is seen only seeds the root step.
            // The root becomes the first step's parent and is never added to nodes.
            if (firstTurn == null && leg.getExtent().getStart() < 1e-06) {
                firstTurn = leg.getTurn();
                parent = new RouteStep(firstTurn);
                if (!DCHK) {
                    continue;
                }
            }
            if (firstTurn != null && leg.getTurn() == firstTurn) {
                continue;
            }
            firstTurn = leg.getTurn();
            RouteStep child = new RouteStep(leg.getTurn());
            child.setParent(parent); 
            Mode mode = leg.getMode();
            child.setMode(mode);
            boolean addTransition = true;
            // The first step's cost comes from the leg's own extent, weighted by its mode: cross
            // length for LEFT/RIGHT, plain length otherwise.
            if (first) {
                double distance = (mode == Mode.LEFT ||
                                   mode == Mode.RIGHT)
                    ? leg.getExtent().getCrossLength()
                    : leg.getExtent().getLength();
                child.setCost(
                            new Cost(
                                    leg.getId(),
                                    distance,
                                    mode.getWeight()));
                first = false;
                addTransition = DCHK;
            }
            // Later steps take their cost from the turn in the leg's direction and get a
            // transition from their parent. cumPenalty carries the running penalty into each
            // transition.
            if (addTransition) {
                Direction direction = Direction.of(mode);
                Cost legCost  = leg.getTurn().getCost(direction);
                        
                Cost realCost = new Cost(
                        leg.getId(),
                        legCost.getDistance(),
                        legCost.getWeight());
                child.setCost(realCost);
                // Once any earlier step changed mode, every later step is marked changed too.
                child.setModeChanged(parent.isModeChanged() ||
                                       parent.getMode() != mode);
                TransitionCost tcost = new TransitionCost(
                      graph,
                      parent.getTurn(), parent.getCost(), child.getCost(),
                      parent.getMode(), child.getMode(),
                      cumPenalty);
                child.setTransition(tcost);
                cumPenalty += tcost.getPenalty();
            }
            parent = child;
            nodes.add(child);
            if (DCHK) {
                break;
            }
        }
            
    }

    /**
     * Return the Graph on which this plan is defined.
     */
    public Graph getGraph() {
        return graph;
    }

    /**
     * Return all nodes in the plan.
     */
    ArrayList getNodes() {
        return nodes;
    }


    /**
     * Return the total cost of this plan.
     */
    public double getTotalCost() {
        return totalCost;
    }

    /**
     * Return the node at the given index in the plan.
     */
    public RouteStep getNode(int i) {
        return (RouteStep) nodes.get(i);
    }

    /**
     * Replace the RouteStep at the given index.
     */
    public void setNode(int i, RouteStep node) {
        nodes.set(i, node);
    }

    /**
     * Return the index of a node in the plan or -1 if not present.
     */
    public int indexOf(RouteStep node) {
        return nodes.indexOf(node);
    }

    /**
     * Return the number of nodes in the plan.
     */
    public int size() {
        return nodes.size();
    }

    /**
     * Prints each step's turn label, the cost source and target when a cost is set, and the path
     * cost to at most two decimals.
     */
    public String toString() {
        boolean DCHK = EdgeRouter.DCHK;

        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);

        StringBuffer buf = new StringBuffer();
        buf
            .append(graph)
            .append(": ");
        for (int i = 0; i < nodes.size(); i++) {
            RouteStep node = (RouteStep) nodes.get(i);
            
            buf
                .append(" << ")
                .append(node.getTurn().getLabel());
            if (DCHK) {
                break;
            }
            Cost currentCost = node.getCost();
            if (currentCost != null) {
                buf
                    .append(" [")
                    .append(currentCost.getSource())
                    .append(" ")
                    .append(currentCost.getTarget())
                    .append("]");
            }
            buf
                .append(" (cost ")
                .append(format.format(node.getPathCost()))
                .append(")");
        }
        return buf.toString();
    }

    //================================== INSTANCE VARS =====================================

    private final Graph     graph;
    private final ArrayList nodes;
    private final double    totalCost;
}
