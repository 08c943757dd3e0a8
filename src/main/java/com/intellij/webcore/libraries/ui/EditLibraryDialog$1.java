package com.intellij.webcore.libraries.ui;

import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;

/**
 * Toolbar add-button callback; each click goes to the dialog's handleAddAction.
 */
class EditLibraryDialog$1 implements AnActionButtonRunnable {
    final EditLibraryDialog dialog;

    EditLibraryDialog$1(EditLibraryDialog editLibraryDialog) {
        dialog = editLibraryDialog;
    }

    @Override
    public void run(AnActionButton anActionButton) {
        dialog.handleAddAction();
    }
}
