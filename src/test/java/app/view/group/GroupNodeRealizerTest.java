/*
 * Tests GroupNodeRealizer: how closing sizes a group, its serialized form and version check, and
 * the edit-mode listener that resizes an open group around its children. It also checks the lookup
 * map of edit-mode and hit-test objects. closedGroup builds the shared starting point, a 30 by 30
 * frame whose label is wider than the frame.
 */
package app.view.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import a.geometry.Insets2D;
import a.graph.Node;
import a.graph.NodeList;
import a.io.UnsupportedVersionException;
import app.graphml.ports.GenericNodeRealizer;
import app.graphml.ports.Graph2D;

import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Map;

import org.junit.jupiter.api.Test;

class GroupNodeRealizerTest {

    /**
     * The label is 120 wide and the frame only 30, so closing must take the label's width.
     */
    static GroupNodeRealizer closedGroup() {
        GroupNodeRealizer r = new GroupNodeRealizer();
        r.setFrame(0, 0, 30, 30);
        r.getLabel().getSize().setSize(120, 20);
        r.setClosed(true);
        return r;
    }

    /** Closing takes the group size, at least the label's; opening keeps it; a repeat does nothing. */
    @Test
    void groupRealizerOpenClose() {
        GroupNodeRealizer r = closedGroup();
        // Width 120 comes from the label, not the 30-pixel frame.
        assertEquals(new Rectangle2D.Double(0, 0, 120, 80), r.getBoundingBox());
        assertTrue(r.isDirty());
        r.setDirty(false);
        // Closing an already closed group is a no-op, so the flag cleared just before stays false.
        r.setClosed(true);
        assertFalse(r.isDirty());
        r.setClosed(false);
        // After reopening, the stored group size is still the 120 by 80 taken at closing.
        assertEquals(120, r.getGroupWidth());
        assertEquals(80, r.getGroupHeight());
        // Copying from another closed group carries both the closed state and the closed bounds.
        GroupNodeRealizer copy = (GroupNodeRealizer) closedGroup().createCopy(closedGroup());
        assertTrue(copy.isClosed());
        assertEquals(new Rectangle2D.Double(0, 0, 120, 80), copy.getBoundingBox());
    }

    /** write then read gives every field back; a version byte other than 0 is refused. */
    @Test
    void writeRead() throws Exception {
        GroupNodeRealizer r = closedGroup();
        // Every field gets a distinct value, so a swapped field on read shows up in the string
        // compare.
        r.setClosedInsets(new Insets2D(1, 2, 3, 4));
        r.setOpenInsets(new Insets2D(5, 6, 7, 8));
        r.setAutoResize(false);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            r.write(out);
        }
        GroupNodeRealizer back = new GroupNodeRealizer();
        back.read(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertTrue(back.isClosed());
        assertFalse(back.getAutoResize());
        assertEquals(r.getBoundingBox(), back.getBoundingBox());
        // The order is closed insets, then open insets, as left right top bottom, then group width
        // and height. So Insets2D(1, 2, 3, 4) reads back as left 1, right 2, top 3, bottom 4.
        assertEquals("1.0 2.0 3.0 4.0 5.0 6.0 7.0 8.0 120.0 80.0", fields(back));
        bytes.reset();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Only a version byte of 1 is written, so read must refuse it before it reads any
            // fields.
            out.writeByte(1);
        }
        assertThrows(UnsupportedVersionException.class,
            () -> back.read(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))));
    }

    static String fields(GroupNodeRealizer r) {
        Insets2D c = r.getClosedInsets(), o = r.getOpenInsets();
        return c.left + " " + c.right + " " + c.top + " " + c.bottom + " " + o.left + " " + o.right + " " + o.top + " "
            + o.bottom + " " + r.getGroupWidth() + " " + r.getGroupHeight();
    }

    /** The edit mode resizes an open group around its children plus the insets and clears the dirty flag. */
    @Test
    void autoResize() {
        Graph2D g = new Graph2D();
        GroupManager gm = new GroupManager(g);
        gm.addHierarchyListener(GroupNodeRealizer.createEditMode());
        Node grp = g.createNode(), c = g.createNode();
        GenericNodeRealizer child = new GenericNodeRealizer();
        // The child spans 10 to 30 on each axis.
        child.setFrame(10, 10, 20, 20);
        g.setRealizer(c, child);
        GroupNodeRealizer r = new GroupNodeRealizer();
        g.setRealizer(grp, r);
        gm.convertToGroupNode(grp);
        gm.setParentNode(new NodeList(c), grp);
        assertTrue(r.isDirty());
        // Reading the bounds runs the pending resize. The box -5 to 45 is the child's 10 to 30
        // plus 15 on every side, which is the default open inset.
        assertEquals(new Rectangle2D.Double(-5, -5, 50, 50), r.getBoundingBox());
        assertFalse(r.isDirty());
        assertSame(r.getHandler(), r.getHandler());
        r.getLabel().getSize().setSize(120, 20);
        r.setClosed(true);
        r.setClosedInsets(new Insets2D(5, 5, 0, 0));
        // Closed with left and right insets of 5, the width is the 120 label plus 5 + 5 = 130.
        assertEquals(new Rectangle2D.Double(-5, -5, 130, 80), r.getBoundingBox());
    }

    /** One edit-mode object under three keys, one hit-test object under four; the edit mode is a hierarchy listener. */
    @Test
    void lookup() {
        Map map = GroupNodeRealizer.createLookup();
        // The seven keys map to two distinct objects: the edit mode under three keys and the hit
        // test under four.
        assertEquals(7, map.size());
        assertSame(map.get(a.j.F.E.class), map.get(a.j.ZM.class));
        assertInstanceOf(HitTestSupport.class, map.get(a.j.S0.class));
        assertEquals(2, new HashSet(map.values()).size());
        assertInstanceOf(GroupHierarchyListener.class, GroupNodeRealizer.createEditMode());
    }
}
