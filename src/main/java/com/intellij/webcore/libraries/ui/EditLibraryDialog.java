package com.intellij.webcore.libraries.ui;

import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.ToolbarDecorator;

import java.util.List;
import java.util.function.Supplier;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.UIManager;

/**
 * Edits a library: its name is the title, its entries a list with a selection; the toolbar adds,
 * removes and moves entries. The two extra buttons move the selected entry up and down.
 */
public class EditLibraryDialog extends DialogWrapper {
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
        toolbar.setAddAction(new EditLibraryDialog$1(this))
            .setRemoveAction(new EditLibraryDialog$7(this))
            .addExtraAction(new EditLibraryDialog$5(this, () -> "Move Up",
                UIManager.getIcon("Table.ascendingSortIcon")))
            .addExtraAction(new EditLibraryDialog$6(this, () -> "Move Down",
                UIManager.getIcon("Table.descendingSortIcon")));
        init();
    }

    @Override
    protected JComponent createCenterPanel() {
        return toolbar.createPanel();
    }

    void handleAddAction() {
        model.addAll(chooser.get());
    }

    void handleRemoveAction() {
        int[] selected = list.getSelectedIndices();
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
        int i = list.getSelectedIndex();
        int j = i + step;
        if (i < 0 || j < 0 || j >= model.size()) {
            return;
        }
        model.add(j, model.remove(i));
        list.setSelectedIndex(j);
    }
}
