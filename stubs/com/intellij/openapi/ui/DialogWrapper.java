// Stand-in for the IDE platform's DialogWrapper: the base of a dialog, which the host shows.
package com.intellij.openapi.ui;

import javax.swing.JComponent;
import javax.swing.JDialog;

public abstract class DialogWrapper {
    String title;

    protected void setTitle(String title) {
        this.title = title;
    }

    protected abstract JComponent createCenterPanel();

    /** Opens the dialog in a window, without waiting for it to close, and returns the window. */
    public JDialog show() {
        JDialog window = new JDialog((java.awt.Frame) null, title);
        window.add(createCenterPanel());
        window.pack();
        window.setVisible(true);
        return window;
    }
}
