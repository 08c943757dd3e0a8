// Stand-in for the IDE platform's DialogWrapper: the base of a dialog, which the host shows.
package com.intellij.openapi.ui;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;

public abstract class DialogWrapper {
    final JDialog window = new JDialog();

    protected DialogWrapper(boolean canBeParent) {
    }

    protected void setTitle(String title) {
        window.setTitle(title);
    }

    /** Builds the window's content from createCenterPanel. */
    protected void init() {
        window.add(createCenterPanel());
        window.pack();
    }

    protected abstract JComponent createCenterPanel();

    /** Opens the window, without waiting for it to close. */
    public void show() {
        window.setVisible(true);
    }

    public Window getWindow() {
        return window;
    }
}
