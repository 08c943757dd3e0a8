/*
 * Shows a library's entries as an editable list in a dialog titled with the library's name, and
 * hands the list to a ToolbarDecorator whose buttons lead to the handle methods. Each handler
 * changes the shared list model directly, and the JList shows the change. The toolbar is
 * configured before init(), because init() builds the dialog through createCenterPanel, which
 * creates the toolbar panel at that point.
 */
package com.intellij.webcore.libraries.ui;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.DumbAwareActionButton;
import com.intellij.ui.ToolbarDecorator;

import java.util.List;
import java.util.function.Supplier;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.UIManager;

import org.jetbrains.annotations.NotNull;

/**
 * Edits a library: its name is the title, its entries a list with a selection; the toolbar adds,
 * removes and moves entries. The two extra buttons move the selected entry up and down.
 */
public class EditLibraryDialog extends DialogWrapper {
    /**
     * Holds the entries being edited and is the backing model of the list below, so model edits
     * and list indices always agree.
     */
    final DefaultListModel<String> model = new DefaultListModel<>();
    final JList<String> list = new JList<>(model);
    final ToolbarDecorator toolbar = ToolbarDecorator.createDecorator(list);
    /** Returns the entries the user picked, empty when cancelled. */
    final Supplier<List<String>> chooser;

    public EditLibraryDialog(String name, List<String> entries, Supplier<List<String>> chooser) {
        super(true);
        this.chooser = chooser;
        setTitle(name);
        model.addAll(entries);
        toolbar.setAddAction(new AddAction(this))
            .setRemoveAction(new RemoveAction(this))
            .addExtraAction(new ExtraAction(this, () -> "Move Up",
                UIManager.getIcon("Table.ascendingSortIcon")))
            .addExtraAction(new SecondExtraAction(this, () -> "Move Down",
                UIManager.getIcon("Table.descendingSortIcon")));
        init();
    }

    @Override
    protected JComponent createCenterPanel() {
        return toolbar.createPanel();
    }

    void handleAddAction() {
        // An empty list from the chooser, as on cancel, adds nothing.
        model.addAll(chooser.get());
    }

    void handleRemoveAction() {
        int[] selected = list.getSelectedIndices();
        // Removes from the highest selected index down, so removing an entry never shifts one not
        // yet removed: for selection [1, 3], removing 1 first would turn index 3 into the entry
        // after the intended one.
        for (int i = selected.length - 1; i >= 0; i--) {
            model.remove(selected[i]);
        }
    }

    /** Moves the selected entry one place up. */
    void handleExtraAction() {
        move(-1);
    }

    /** Moves the selected entry one place down. */
    void handleSecondExtraAction() {
        move(1);
    }

    private void move(int step) {
        // getSelectedIndex returns the lowest selected index, so with several entries selected
        // only that one moves; with none selected it is -1.
        int i = list.getSelectedIndex();
        int j = i + step;
        // Does nothing at either end: with three entries, moving index 0 up gives j = -1, and
        // moving index 2 down gives j = 3.
        if (i < 0 || j < 0 || j >= model.size()) {
            return;
        }
        // Removing first and reinserting at j moves the entry one place: with [a, b, c] and i = 1,
        // step 1, b is removed and added at 2, giving [a, c, b].
        model.add(j, model.remove(i));
        // Keeps the moved entry selected, so repeated clicks keep moving the same entry.
        list.setSelectedIndex(j);
    }

    static class AddAction implements AnActionButtonRunnable {
        final EditLibraryDialog dialog;

        AddAction(EditLibraryDialog editLibraryDialog) {
            dialog = editLibraryDialog;
        }

        @Override
        public void run(AnActionButton anActionButton) {
            dialog.handleAddAction();
        }
    }

    static class RemoveAction implements AnActionButtonRunnable {
        final EditLibraryDialog dialog;

        RemoveAction(EditLibraryDialog editLibraryDialog) {
            dialog = editLibraryDialog;
        }

        @Override
        public void run(AnActionButton anActionButton) {
            dialog.handleRemoveAction();
        }
    }

    static class ExtraAction extends DumbAwareActionButton {
        final EditLibraryDialog dialog;

        ExtraAction(EditLibraryDialog editLibraryDialog, Supplier supplier, Icon icon) {
            super(supplier, icon);
            dialog = editLibraryDialog;
        }

        @Override
        public void actionPerformed(@NotNull AnActionEvent e) {
            dialog.handleExtraAction();
        }

        @Override
        @NotNull
        public ActionUpdateThread getActionUpdateThread() {
            // Runs this button's update checks on a background thread instead of the event
            // dispatch thread.
            return ActionUpdateThread.BGT;
        }
    }

    static class SecondExtraAction extends DumbAwareActionButton {
        final EditLibraryDialog dialog;

        SecondExtraAction(EditLibraryDialog editLibraryDialog, Supplier supplier, Icon icon) {
            super(supplier, icon);
            dialog = editLibraryDialog;
        }

        @Override
        public void actionPerformed(@NotNull AnActionEvent e) {
            dialog.handleSecondExtraAction();
        }

        @Override
        @NotNull
        public ActionUpdateThread getActionUpdateThread() {
            // Same update thread as the Move Up button.
            return ActionUpdateThread.BGT;
        }
    }
}
