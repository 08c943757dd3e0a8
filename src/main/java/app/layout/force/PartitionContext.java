package app.layout.force;

import app.layout.grid.Grid;

/**
 * A grid together with the layout state of the nodes placed in it.
 */
interface PartitionContext {

    Grid getPartition();

    LayoutGraph getLayout();
}
