// Stand-in for the IDE platform's DumbAwareActionButton: a button that stays enabled during indexing.
package com.intellij.ui;

import java.util.function.Supplier;

import javax.swing.Icon;

public abstract class DumbAwareActionButton extends AnActionButton {
    protected DumbAwareActionButton(Supplier<String> text, Icon icon) {
        super(text, icon);
    }
}
