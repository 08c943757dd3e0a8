// Stand-in for the IDE platform's AnActionButton: a toolbar button whose click calls actionPerformed.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;

import java.util.function.Supplier;

import javax.swing.Icon;

public abstract class AnActionButton {
    final Supplier<String> text;
    final Icon icon;

    protected AnActionButton(Supplier<String> text, Icon icon) {
        this.text = text;
        this.icon = icon;
    }

    public abstract void actionPerformed(AnActionEvent e);

    public ActionUpdateThread getActionUpdateThread() {
        return ActionUpdateThread.EDT;
    }
}
