package com.intellij.webcore.libraries.ui;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.ui.DumbAwareActionButton;

import java.util.function.Supplier;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Dumb-aware, so the button stays enabled while indexes are being rebuilt; each click runs
 * handleExtraAction.
 */
class EditLibraryDialog$5 extends DumbAwareActionButton {
    final EditLibraryDialog dialog;

    EditLibraryDialog$5(EditLibraryDialog editLibraryDialog, Supplier supplier, Icon icon) {
        super(supplier, icon);
        dialog = editLibraryDialog;
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
        dialog.handleExtraAction();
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
