package com.intellij.webcore.libraries.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.ui.AnActionButton;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class EditLibraryDialogTest {
    /** I1: add, remove, up and down, each clicked on the dialog's toolbar. */
    @Test
    void i1LibraryDialogToolbar() {
        EditLibraryDialog d = new EditLibraryDialog("lib", List.of("a.js", "b.js"), () -> List.of("c.js"));
        List<AnActionButton> b = d.toolbar.buttons;
        b.get(0).actionPerformed(new AnActionEvent());
        assertEquals("[a.js, b.js, c.js]", Arrays.toString(d.model.toArray()));
        b.get(1).actionPerformed(new AnActionEvent());
        assertEquals("[a.js, b.js, c.js]", Arrays.toString(d.model.toArray()));
        d.list.setSelectedIndex(1);
        b.get(1).actionPerformed(new AnActionEvent());
        assertEquals("[a.js, c.js]", Arrays.toString(d.model.toArray()));
        d.list.setSelectedIndex(1);
        b.get(2).actionPerformed(new AnActionEvent());
        assertEquals("[c.js, a.js]", Arrays.toString(d.model.toArray()));
        b.get(3).actionPerformed(new AnActionEvent());
        assertEquals("[a.js, c.js]", Arrays.toString(d.model.toArray()));
        assertEquals(ActionUpdateThread.BGT, b.get(3).getActionUpdateThread());
    }
}
