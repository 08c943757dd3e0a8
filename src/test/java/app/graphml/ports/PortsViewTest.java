/*
 * Tests the ports package's view, editing and graph-mirroring classes by calling them directly and
 * checking the graphs or Swing state they leave. The GraphBuilder tests build one or more mirrors
 * of a root graph, change the root or a mirror, and count nodes and edges on the other side. The
 * Swing tests call listeners and actions themselves. Where work is posted to the event queue, they
 * follow it with an empty EventQueue.invokeAndWait, which returns only after the work queued ahead
 * of it has run. view() fixes zoom 2 on an 800 by 600 canvas, the figures behind the pan, zoom and
 * scroll checks.
 */
package app.graphml.ports;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.Subgraph;
import app.view.group.GroupManager;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

class PortsViewTest {
  /** A reconnected root edge is reconnected in the built graph; another graph's events do nothing. */
  @Test
  void graphMirroring() {
    // Edge e first runs u to v; changeEdge moves its target to w, and the copy in built follows,
    // its ends reporting the indices 0 and 2 of u and w.
    Graph root = new Graph();
    Node u = root.createNode(), v = root.createNode(), w = root.createNode();
    Edge e = root.createEdge(u, v);
    GraphBuilder builder = new GraphBuilder(root);
    Graph built = builder.build();
    root.changeEdge(e, u, w);
    Edge copy = built.edges().edge();
    assertEquals(0, copy.getSource().index());
    assertEquals(2, copy.getTarget().index());

    Graph other = new Graph();
    other.addListener(new GraphEventListener(builder, new ListenerAdapter(builder)));
    other.createNode();
    assertEquals(3, built.getNodeCount());

    // moving {r, s} away takes r>s along and drops p>s and s>p, in the root and the built graph
    Graph g = new Graph();
    Node p = g.createNode(), r = g.createNode(), s = g.createNode(), t = g.createNode();
    g.createEdge(p, s);
    g.createEdge(r, s);
    g.createEdge(s, p);
    Edge tp = g.createEdge(t, p);
    Graph mirror = new GraphBuilder(g).build();
    Subgraph moved = new Subgraph();
    moved.add(r);
    moved.add(s);
    g.moveSubgraph(moved, new Graph());
    // The one edge left in g is the original t>p object, not a re-created one.
    assertSame(tp, g.edges().edge());
    assertEquals(1, g.getEdgeCount());
    assertEquals(1, mirror.getEdgeCount());
  }

  /** An edge from a visited node is skipped unless forced; the last batch is drained too. */
  @Test
  void edgeQueue() {
    // n1 is index 1 in visited. Of e1, e3, e4 and e2 in that order, only e1 and the forced e2 come
    // out, in their list order, though e2 also starts at the visited n1.
    Graph g = new Graph();
    Node n0 = g.createNode(), n1 = g.createNode(), n2 = g.createNode();
    Edge e1 = g.createEdge(n0, n2), e2 = g.createEdge(n1, n2), e3 = g.createEdge(n1, n0), e4 = g.createEdge(n0, n1);
    e2.setForced(true);
    EdgeList edges = new EdgeList();
    for (Edge e : new Edge[] {e1, e3, e4, e2}) edges.add(e);
    EdgeQueue queue = new EdgeQueue();
    queue.visited.set(1);
    EdgeList picked = queue.process(edges);
    assertEquals(2, picked.size());
    assertSame(e1, picked.get(0));
    assertSame(e2, picked.get(1));
  }

  /** Edges from the root (through the node map), from selected nodes and flagged edges are selected. */
  @Test
  void selectionEdges() {
    // m's nodeMap entry points at the root r, s is marked selected by index, and one of the two
    // parallel o>n edges is flagged; selectEdges(n) picks fromM, fromS and flagged, leaving the
    // unflagged o>n edge out.
    Graph g = new Graph();
    Node r = g.createNode(), n = g.createNode(), m = g.createNode(), s = g.createNode(), o = g.createNode();
    Edge fromM = g.createEdge(m, n), fromS = g.createEdge(s, n), flagged = g.createEdge(o, n);
    g.createEdge(o, n);
    flagged.setFlagged(true);
    EdgeSelectionModel model = new EdgeSelectionModel(r);
    model.nodeMap.set(m, r);
    model.selectedNodes.set(s.index());
    model.selectEdges(n);
    assertEquals(3, model.selectedEdges.size());
    assertEquals(Set.of(fromM, fromS, flagged), Set.of(model.selectedEdges.get(0), model.selectedEdges.get(1), model.selectedEdges.get(2)));
  }

  /** The tree gets every node, each under its group. */
  @Test
  void populateWithGroups() {
    // Uses the a.graph classes that GroupManager works on. top and g1 have no parent, c and g2 sit
    // in g1, and d sits in g2.
    a.graph.Graph g = new a.graph.Graph();
    GroupManager h = new GroupManager(g);
    a.graph.Node top = g.createNode(), c = g.createNode(), g1 = g.createNode(), g2 = g.createNode(), d = g.createNode();
    h.convertToGroupNode(g1);
    h.convertToGroupNode(g2);
    a.graph.NodeList inG1 = new a.graph.NodeList(c);
    inG1.add(g2);
    h.setParentNode(inG1, g1);
    h.setParentNode(new a.graph.NodeList(d), g2);
    PopulateTask task = new PopulateTask(g, h);
    int steps = 0;
    while (!task.execute()) assertTrue(++steps < 100);
    // The tree root holds only top and g1; the other nodes hang under their groups, g2 itself
    // under g1.
    assertEquals(2, task.root.getChildCount());
    DefaultMutableTreeNode t1 = (DefaultMutableTreeNode)task.items.get(g1);
    assertSame(task.root, t1.getParent());
    assertSame(t1, ((DefaultMutableTreeNode)task.items.get(c)).getParent());
    assertSame(task.items.get(g2), ((DefaultMutableTreeNode)task.items.get(d)).getParent());
    assertSame(t1, ((DefaultMutableTreeNode)task.items.get(g2)).getParent());
  }

  /** One build puts the toolbar with a button per action into the owner panel. */
  @Test
  void deferredToolbar() {
    JPanel panel = new JPanel();
    ToolbarBuilder builder = new ToolbarBuilder(panel, List.of(new DefaultEditorKit.BeepAction(), new DefaultEditorKit.CutAction()));
    // After one build the toolbar is the panel's first component, with one button per action, and
    // the list of pending tasks is empty.
    builder.build();
    assertSame(builder.toolbar, panel.getComponent(0));
    assertEquals(2, ((JToolBar)panel.getComponent(0)).getComponentCount());
    assertTrue(builder.tasks.isEmpty());
  }

  /** Nothing without the client property; then arrows pan by half the canvas over zoom, numpad +/- zoom. */
  @Test
  void overviewKeys() throws Exception {
    // The view has zoom 2, centre (1000, 500) and an 800 by 600 canvas. Left pans by half the
    // width over the zoom, 800 / 2 / 2 = 200, so x goes from 1000 to 800. Plus multiplies the zoom
    // by 1.25 (2 to 2.5) and minus divides by it (2.5 to 2, then 2 to 1.6).
    GraphView view = view(1000, 500);
    OverviewPanel panel = new OverviewPanel(view);
    // Before the client property is set, the key is ignored and the zoom stays 2.
    press(panel, KeyEvent.VK_ADD);
    assertEquals(2.0, view.getZoom(), 1e-9);
    panel.putClientProperty("Overview.AllowKeyboardNavigation", Boolean.TRUE);
    press(panel, KeyEvent.VK_LEFT);
    for (int i = 0; i < 200 && view.getCenter().getX() != 800; i++) Thread.sleep(10);  // animated
    assertEquals(new Point2D.Double(800, 500), view.getCenter());
    press(panel, KeyEvent.VK_ADD);
    assertEquals(2.5, view.getZoom(), 1e-9);
    press(panel, KeyEvent.VK_SUBTRACT);
    assertEquals(2.0, view.getZoom(), 1e-9);
    // in debug mode too a key does its own step alone
    NodeRealizer.debugMode = true;
    press(panel, KeyEvent.VK_SUBTRACT);
    // debugMode is static and is switched back off before the assertion runs.
    NodeRealizer.debugMode = false;
    assertEquals(1.6, view.getZoom(), 1e-9);
  }

  /** A drag past the border starts the timer; a tick scrolls the view and repeats the drag. */
  @Test
  void autoScroll() throws Exception {
    // The view is centred at (100, 100) at zoom 2 on an 800 by 600 canvas, so the drag at (830,
    // -60) lies right of and above the visible area.
    GraphView view = view(100, 100);
    CanvasController controller = new CanvasController(view);
    JComponent canvas = (JComponent)view.getCanvasComponent();
    List drags = new ArrayList();
    canvas.addMouseMotionListener(new MouseAdapter() {
      public void mouseDragged(MouseEvent e) {
        drags.add(e.getPoint());
      }
    });
    // Every step runs inside one invokeAndWait on the event thread.
    SwingUtilities.invokeAndWait(() -> {
      controller.mouseDragged(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 830, -60, 1, false));
      assertTrue(controller.timer.isRunning());
      // Firing the timer's action once by hand moves the centre 5 right and 10 up, to (105, 90),
      // and sends the last drag point again to the canvas's motion listeners.
      controller.nudge.actionPerformed(new ActionEvent(controller.timer, 0, null));
      assertEquals(new Point2D.Double(105, 90), view.getCenter());
      assertEquals(List.of(new Point(830, -60)), drags);
      // A drag back inside the canvas stops the timer.
      controller.mouseDragged(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 400, 300, 1, false));
      assertFalse(controller.timer.isRunning());
    });
  }

  /** Pressing a zoom button starts the repeat timer, release stops it, a click zooms once. */
  @Test
  void autoRepeatButtons() {
    // The ControlPanel's first component is the zoom-in button; its AutoRepeatMouseListener is
    // found among the button's mouse listeners and called with null events.
    GraphView view = view(0, 0);
    JButton plus = (JButton)new ControlPanel(view).getComponent(0);
    AutoRepeatMouseListener l = null;
    for (Object m : plus.getMouseListeners()) if (m instanceof AutoRepeatMouseListener) l = (AutoRepeatMouseListener)m;
    l.mousePressed(null);
    assertTrue(l.timer.isRunning());
    l.mouseReleased(null);
    assertFalse(l.timer.isRunning());
    // After press and release, the click leaves the zoom at 2.5, one step of 1.25 from 2.
    l.mouseClicked(null);
    assertEquals(2.5, view.getZoom(), 1e-9);
  }

  /** ctrl DOWN moves the selected row down, F2 edits the selected cell. */
  @Test
  void editorActions() {
    // Row 0 is selected; the ctrl DOWN binding is looked up in the
    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT input map, and its action swaps rows 0 and 1, carrying
    // the selection to row 1, where editCell then starts editing.
    EditableGrid grid = grid();
    grid.changeSelection(0, 0, false, false);
    Object name = grid.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(javax.swing.KeyStroke.getKeyStroke("ctrl DOWN"));
    grid.getActionMap().get(name).actionPerformed(new ActionEvent(grid, 0, null));
    assertEquals("b", grid.getValueAt(0, 0));
    assertEquals("a", grid.getValueAt(1, 0));
    assertEquals(1, grid.getSelectedRow());
    grid.getActionMap().get("editCell").actionPerformed(new ActionEvent(grid, 0, null));
    assertTrue(grid.isEditing());
    assertEquals(1, grid.getEditingRow());
  }

  /** A burst of changes is applied once, at the event queue, by the target's mode. */
  @Test
  void coalescedChange() throws Exception {
    // Both changes are posted from one event-queue task, and the empty invokeAndWait after it lets
    // the coalesced update run; items then equal the source list x, y rather than either change
    // list, and nothing is left pending.
    ChangeHandler.Target target = new ChangeHandler.Target(1);
    ChangeHandler handler = new ChangeHandler(target);
    List source = new ArrayList(List.of("x", "y"));
    EventQueue.invokeAndWait(() -> {
      handler.changed(source, List.of("x"));
      handler.changed(source, List.of("y", "z"));
    });
    EventQueue.invokeAndWait(() -> {});
    assertEquals(List.of("x", "y"), new ArrayList(target.items));
    assertNull(ChangeHandler.getPendingEvent(handler));

    // In mode 2 the source, now just y, is applied again and items become y; in mode 3 a change of
    // y leaves items at y.
    target.mode = 2;
    source.remove("x");
    EventQueue.invokeAndWait(() -> handler.changed(source, List.of("x", "y")));
    EventQueue.invokeAndWait(() -> {});
    assertEquals(List.of("y"), new ArrayList(target.items));
    target.mode = 3;
    EventQueue.invokeAndWait(() -> handler.changed(source, List.of("y")));
    EventQueue.invokeAndWait(() -> {});
    assertEquals(List.of("y"), new ArrayList(target.items));
    assertNull(ChangeHandler.getPendingEvent(handler));
  }

  /** Swapping the editor stores the edited value and ends the edit. */
  @Test
  void gridEditing() {
    // Editing starts with the grid's own editor; setEditor commits the typed v to row 0 and stops
    // editing.
    EditableGrid grid = grid();
    grid.editCellAt(0, 0);
    ((JTextField)grid.getEditorComponent()).setText("v");
    grid.setEditor(new Editor());
    assertFalse(grid.isEditing());
    assertEquals("v", grid.getValueAt(0, 0));

    // a column editor's edit is only cancelled, and its field leaves the table
    grid.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JTextField()));
    // With a column editor installed, setEditor cancels instead: row 1 keeps b and the editor's
    // field is removed from the table.
    grid.editCellAt(1, 0);
    JTextField field = (JTextField)grid.getEditorComponent();
    field.setText("w");
    grid.setEditor(new Editor());
    assertFalse(grid.isEditing());
    assertEquals("b", grid.getValueAt(1, 0));
    assertNull(field.getParent());
  }

  /** Needs a display. Text drops are accepted and shown, other flavours rejected. */
  @Test
  void drop() {
    org.junit.jupiter.api.Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
    DiagramCanvas canvas = new DiagramCanvas();
    DropTargetContext context = canvas.getDropTarget().getDropTargetContext();
    DropTargetListener listener = canvas.getDropTarget();
    List log = new ArrayList();
    // The overridden event methods log what the canvas calls. dragEnter accepts a string-flavoured
    // drag, and a string drop is accepted, completed with true and recorded with its point. A drop
    // with no supported flavour is rejected and recorded nowhere.
    listener.dragEnter(new DropTargetDragEvent(context, new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
      public boolean isDataFlavorSupported(DataFlavor f) {
        return f == DataFlavor.stringFlavor;
      }

      public void acceptDrag(int action) {
        log.add("accept");
      }
    });
    listener.drop(new DropTargetDropEvent(context, new Point(5, 6), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
      public boolean isDataFlavorSupported(DataFlavor f) {
        return f == DataFlavor.stringFlavor;
      }

      public Transferable getTransferable() {
        return new StringSelection("node");
      }

      public void acceptDrop(int action) {
        log.add("acceptDrop");
      }

      public void dropComplete(boolean success) {
        log.add(success);
      }
    });
    listener.drop(new DropTargetDropEvent(context, new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
      public boolean isDataFlavorSupported(DataFlavor f) {
        return false;
      }

      public void rejectDrop() {
        log.add("reject");
      }
    });
    assertEquals(List.of("accept", "acceptDrop", true, "reject"), log);
    assertEquals(List.of("node"), canvas.items);
    assertEquals(List.of(new Point(5, 6)), canvas.locations);
  }

  /** The view is refreshed later, on the event thread: its connections are to be drawn anew. */
  @Test
  void repaint() throws Exception {
    // modelChanged run on the event thread doesn't set the flag at once; the connection is dirty
    // only after the following empty invokeAndWait has let the posted refresh run.
    GraphView view = new GraphView(new app.base.Graph());
    Connection c = new Connection(new GenericNodeRealizer(), new GenericNodeRealizer());
    view.addConnection(c);
    c.setDirty(false);
    ViewPanel panel = new ViewPanel(view);
    EventQueue.invokeAndWait(() -> {
      panel.modelChanged();
      assertFalse(c.dirty);
    });
    EventQueue.invokeAndWait(() -> {});
    assertTrue(c.dirty);
  }

  /** The timer returns to the parent once due; while busy the return waits for the mode to be free. */
  @Test
  void timedMode() throws Exception {
    // Toggling busy right after activation doesn't return at once; after a 500 ms sleep and an
    // event-queue flush, the parent is active and the mode isn't.
    TimedViewMode parent = new TimedViewMode(null, 0), mode = new TimedViewMode(parent, 150);
    EventQueue.invokeAndWait(() -> {
      mode.activate();
      mode.setBusy(true);
      mode.setBusy(false);
      assertFalse(parent.active);  // not due yet
    });
    Thread.sleep(500);
    EventQueue.invokeAndWait(() -> {});
    assertTrue(parent.active);
    assertFalse(mode.active);

    // In the second round busy stays set past the due time, so the return is held back;
    // setBusy(false) then activates the parent at once, called here off the event thread.
    parent.active = false;
    mode.activate();
    mode.setBusy(true);
    Thread.sleep(500);
    EventQueue.invokeAndWait(() -> {});
    assertFalse(parent.active);
    mode.setBusy(false);
    assertTrue(parent.active);
  }

  /** Mirroring entries: creation, removal, moves, changes made in a built graph, and an end without counterpart. */
  @Test
  void mirroredEntries() {
    Graph root = new Graph();
    Node u = root.createNode(), v = root.createNode();
    GraphBuilder builder = new GraphBuilder(root);
    // a and b are both built before e exists; e still reaches b, removing v takes v and its edge
    // out of b, and re-inserting v and e brings both back.
    Graph a = builder.build(), b = builder.build();
    Edge e = root.createEdge(u, v);
    assertEquals(1, b.getEdgeCount());
    root.removeNode(v);
    assertEquals(1, b.getNodeCount());
    assertEquals(0, b.getEdgeCount());
    root.reInsertNode(v);
    root.reInsertEdge(e);
    assertEquals(2, b.getNodeCount());
    assertEquals(1, b.getEdgeCount());

    Node x = a.createNode();  // made in a built graph: reaches the root and the other one
    assertEquals(3, root.getNodeCount());
    assertEquals(3, b.getNodeCount());
    // An edge made in a is mirrored too, bringing b to 2 edges.
    a.createEdge(x, a.nodes().vertex());
    assertEquals(2, b.getEdgeCount());

    // With the listener off, lone gets no copy; moving e's target to lone leaves e's copy with no
    // end to attach to, and b drops it, back to 1 edge.
    builder.listener.setEnabled(false);
    Node lone = root.createNode();
    builder.listener.setEnabled(true);
    root.changeEdge(e, u, lone);
    assertEquals(1, b.getEdgeCount());

    Subgraph moved = new Subgraph();
    moved.add(u);
    Graph elsewhere = new Graph();
    // Moving u out of root removes its copy from b, and moving it back restores it.
    root.moveSubgraph(moved, elsewhere);
    assertEquals(2, b.getNodeCount());
    elsewhere.moveSubgraph(moved, root);
    assertEquals(3, b.getNodeCount());
  }

  /** Nodes and edges put back reach a graph built meanwhile, between the current copies of the ends. */
  @Test
  void putBack() {
    // n0 is removed before the build, so built starts empty and gains n0 only on re-insertion.
    Graph root = new Graph();
    GraphBuilder builder = new GraphBuilder(root);
    Node n0 = root.createNode();
    root.removeNode(n0);
    Graph built = builder.build();
    root.reInsertNode(n0);
    assertEquals(1, built.getNodeCount());

    Node n1 = root.createNode();
    Edge e = root.createEdge(n1, n0);
    built = builder.build();
    // Moving n0 out and back takes e out of root and leaves n0's copy in built after n1's, at
    // position 1; re-inserting e must attach to that current copy.
    Subgraph moved = new Subgraph();
    moved.add(n0);
    root.moveSubgraph(moved, new Graph());
    n0.getGraph().moveSubgraph(moved, root);
    root.reInsertEdge(e);
    assertSame(new NodeList(built.nodes()).get(1), built.edges().edge().getTarget());

    // A self-loop removed before the build is also put back into built on reInsertEdge, giving e
    // and the loop.
    Edge loop = root.createEdge(n0, n0);
    root.removeEdge(loop);
    built = builder.build();
    root.reInsertEdge(loop);
    assertEquals(2, built.getEdgeCount());
  }

  /**
   * The canvas size is set on the component directly, with no window around it.
   */
  private static GraphView view(double x, double y) {
    GraphView view = new GraphView(new app.base.Graph());
    view.setZoom(2);
    view.setCenter(x, y);
    view.getCanvasComponent().setSize(800, 600);
    return view;
  }

  /**
   * Calls the component's first key listener directly with a KEY_PRESSED event, bypassing focus
   * and the event queue.
   */
  private static void press(JComponent c, int key) {
    c.getKeyListeners()[0].keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
  }

  /**
   * Three rows a, b, c in one column, the values the editing tests swap and overwrite.
   */
  private static EditableGrid grid() {
    return new EditableGrid(new DefaultTableModel(new Object[][] {{"a"}, {"b"}, {"c"}}, new Object[] {"name"}));
  }
}
