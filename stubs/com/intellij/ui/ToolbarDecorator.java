// Stand-in for the IDE platform's ToolbarDecorator: a list toolbar holding its buttons in order.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.AnActionEvent;

import java.util.ArrayList;
import java.util.List;

public class ToolbarDecorator {
    /** Add, remove, then the extra buttons, in the order they were set. */
    public final List<AnActionButton> buttons = new ArrayList<>();

    public ToolbarDecorator setAddAction(AnActionButtonRunnable action) {
        return addExtraAction(button(action));
    }

    public ToolbarDecorator setRemoveAction(AnActionButtonRunnable action) {
        return addExtraAction(button(action));
    }

    public ToolbarDecorator addExtraAction(AnActionButton button) {
        buttons.add(button);
        return this;
    }

    private static AnActionButton button(AnActionButtonRunnable action) {
        return new AnActionButton() {
            @Override
            public void actionPerformed(AnActionEvent e) {
                action.run(this);
            }
        };
    }
}
