// Stand-in for the IDE platform's DialogWrapper: the base of a dialog, which the host shows.
package com.intellij.openapi.ui;

public abstract class DialogWrapper {
    String title;

    protected void setTitle(String title) {
        this.title = title;
    }
}
