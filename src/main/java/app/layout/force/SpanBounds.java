/*
 * Reports a node's column index, taken from its partition cell, and the start and end of its
 * horizontal extent. When a size map is given and holds a Size for the node, the extent is that
 * width centred on the node's centre x. Otherwise the extent runs from the layout's x over the
 * layout's width.
 */
package app.layout.force;

import app.geometry.Size;
import app.graph.DataProvider;
import app.graph.Node;

/**
 * Start and end of a node's horizontal span, taken from an optional size map
 * or else from the node's layout.
 */
class SpanBounds implements SpanProvider {
       private final PartitionContext source;
       private final DataProvider sizes;

       SpanBounds(PartitionContext source, DataProvider sizes)
       {
           super();
           this.source = source;
           this.sizes = sizes;
       }

       public int getSpanIndex(Node node)
       {
           return source.getPartition().getCell(node).getColumn().getIndex();
       }

       public double getStart(Node node)
       {
           // A null map or a missing entry falls back to the layout box. For example, centre x 100
           // with a mapped width of 40 gives start 80 and end 120.
           Size size = sizes == null ? null : (Size) sizes.get(node);
           if (size != null)
               return source.getLayout().getCenterX(node) - size.getWidth()/2.0;
           else
               return source.getLayout().getX(node);
       }

       public double getEnd(Node node)
       {
           Size size = sizes == null ? null : (Size) sizes.get(node);
           if (size != null)
               return source.getLayout().getCenterX(node) + size.getWidth()/2.0;
           else
               return source.getLayout().getX(node) + source.getLayout().getWidth(node);
       }
    }
