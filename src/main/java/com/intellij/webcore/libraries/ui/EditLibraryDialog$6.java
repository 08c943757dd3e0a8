package com.intellij.webcore.libraries.ui;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.ui.DumbAwareActionButton;

import java.util.function.Supplier;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Dumb-aware, so the button stays enabled during indexing; each click runs
 * handleSecondExtraAction.
 */
class EditLibraryDialog$6 extends DumbAwareActionButton {
    final EditLibraryDialog dialog;

    EditLibraryDialog$6(EditLibraryDialog editLibraryDialog, Supplier supplier, Icon icon) {
        super(supplier, icon);
        dialog = editLibraryDialog;
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
        dialog.handleSecondExtraAction();
    }

    /**
     * BGT means update checks run off the UI thread, so any update logic added here must not touch
     * Swing components.
     */
    @Override
    @NotNull
    public ActionUpdateThread getActionUpdateThread() {
        return ActionUpdateThread.BGT;
    }
}
