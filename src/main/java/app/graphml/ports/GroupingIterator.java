package app.graphml.ports;

import app.graph.Node;

import java.util.ArrayList;
import java.util.Iterator;

// iteration step of a populate task: creates a task for each node and a grouping task
// for the nodes collected before each group node.
final class GroupingIterator implements Task {
    private final Iterator nodes;
    private ArrayList pending;
    private final PopulateTask owner;

    GroupingIterator(PopulateTask owner) {
        this.owner = owner;
        // Visits the nodes of owner.graph in the hierarchy's iteration order.
        nodes = owner.hierarchy.iterator(owner.hierarchy.nodes(owner.graph));
        pending = new ArrayList();
    }

    public boolean advance() {
        boolean debug_ = NodeRealizer.debugMode;
        boolean added = false;
        boolean remaining;

        while (true) {
            if (nodes.hasNext()) {
                // New node tasks are created only while owner.queue is empty; otherwise the loop
                // stops and reports whether nodes remain.
                boolean idle = owner.queue.isEmpty();
                if (debug_) {
                    remaining = idle;
                    break;
                }
                if (idle) {
                    // create next node task
                    Node node = (Node) nodes.next();
                    NodeTask nodeTask = new NodeTask(owner, node);
                    int index = owner.tasks.size();
                    owner.tasks.add(nodeTask);

                    // if next node is a group: create grouping task
                    if( owner.hierarchy.isGroupNode(node) && !pending.isEmpty() ) {
                        GroupingTask groupingTask = new GroupingTask(owner, pending);
                        int groupIndex = owner.tasks.size();
                        owner.tasks.add(groupingTask);
                        added = true;

                        // remove task again immediately if it is done
                        if (groupingTask.advance()) {
                            owner.tasks.remove(groupIndex);
                            added = false;
                        }
                        // A new list instead of clearing, so the list handed to the grouping task
                        // is not changed afterwards.
                        pending = new ArrayList();
                    }

                    pending.add(node);

                    // remove task again immediately if it is done
                    if (!added && nodeTask.advance()) {
                        owner.tasks.remove(index);
                    }
                    continue;
                }
            }
            remaining = nodes.hasNext();
            break;
        }

        // last group
        if (!remaining && !pending.isEmpty()) {
            GroupingTask groupingTask = new GroupingTask(owner, pending);
            int index = owner.tasks.size();
            owner.tasks.add(groupingTask);
            added = true;

            // remove task again immediately if it is done
            if (groupingTask.advance()) {
                owner.tasks.remove(index);
                added = false;
            }
            pending = new ArrayList();
        }

        // Done only when all nodes are consumed and no task added in this call is still pending.
        return !nodes.hasNext() && !added;
    }
}
