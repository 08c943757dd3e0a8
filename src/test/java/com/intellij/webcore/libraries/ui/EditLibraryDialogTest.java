/*
 * Drives the library dialog through its shown window. It finds the toolbar buttons, clicks them
 * and checks the list model after each click. buttons searches the component tree for the first
 * toolbar.
 */
package com.intellij.webcore.libraries.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;

import org.junit.jupiter.api.Test;

class EditLibraryDialogTest {
    /** Add, remove, up and down, each clicked on the shown dialog's toolbar. */
    @Test
    void libraryDialogToolbar() {
        EditLibraryDialog d = new EditLibraryDialog("lib", List.of("a.js", "b.js"), () -> List.of("c.js"));
        d.show();
        // The buttons are in toolbar order: Add, Remove, Up, Down.
        Component[] b = buttons(d.getWindow());
        ((AbstractButton) b[0]).doClick();
        assertEquals("[a.js, b.js, c.js]", Arrays.toString(d.model.toArray()));
        ((AbstractButton) b[1]).doClick();
        // Remove with nothing selected leaves the list unchanged.
        assertEquals("[a.js, b.js, c.js]", Arrays.toString(d.model.toArray()));
        d.list.setSelectedIndex(1);
        ((AbstractButton) b[1]).doClick();
        assertEquals("[a.js, c.js]", Arrays.toString(d.model.toArray()));
        d.list.setSelectedIndex(1);
        ((AbstractButton) b[2]).doClick();
        assertEquals("[c.js, a.js]", Arrays.toString(d.model.toArray()));
        ((AbstractButton) b[3]).doClick();
        // Down undoes the move, so the selection followed c.js to index 0.
        assertEquals("[a.js, c.js]", Arrays.toString(d.model.toArray()));
        // show does not wait for the window to close, so the test disposes it.
        d.getWindow().dispose();
    }

    /** The buttons of the first toolbar under c. */
    static Component[] buttons(Container c) {
        // The search is depth-first. A toolbar is checked before the general Container case, since
        // a toolbar is a Container too. A subtree with no toolbar gives null and the search goes
        // on.
        for (Component child : c.getComponents()) {
            Component[] found = child instanceof JToolBar ? ((JToolBar) child).getComponents()
                : child instanceof Container ? buttons((Container) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
