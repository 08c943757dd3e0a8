package com.intellij.webcore.libraries.ui;

import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;

/**
 * Toolbar remove-button callback; each click goes to the dialog's handleRemoveAction.
 */
class EditLibraryDialog$7 implements AnActionButtonRunnable {
    final EditLibraryDialog dialog;

    EditLibraryDialog$7(EditLibraryDialog editLibraryDialog) {
        dialog = editLibraryDialog;
    }

    @Override
    public void run(AnActionButton anActionButton) {
        dialog.handleRemoveAction();
    }
}
