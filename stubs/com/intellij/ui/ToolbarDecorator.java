// Stand-in for the IDE platform's ToolbarDecorator: a list toolbar holding its buttons in order.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.AnActionEvent;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

public class ToolbarDecorator {
    /** Add, remove, then the extra buttons, in the order they were set. */
    public final List<AnActionButton> buttons = new ArrayList<>();

    public ToolbarDecorator setAddAction(AnActionButtonRunnable action) {
        return addExtraAction(button("Add", action));
    }

    public ToolbarDecorator setRemoveAction(AnActionButtonRunnable action) {
        return addExtraAction(button("Remove", action));
    }

    public ToolbarDecorator addExtraAction(AnActionButton button) {
        buttons.add(button);
        return this;
    }

    /** Returns the content under a toolbar with one Swing button per action. */
    public JPanel createPanel(JComponent content) {
        JToolBar bar = new JToolBar();
        for (AnActionButton b : buttons) {
            JButton button = new JButton(b.text.get(), b.icon);
            button.addActionListener(e -> b.actionPerformed(new AnActionEvent()));
            bar.add(button);
        }
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(bar, BorderLayout.NORTH);
        panel.add(new JScrollPane(content));
        return panel;
    }

    private static AnActionButton button(String text, AnActionButtonRunnable action) {
        return new AnActionButton(() -> text, null) {
            @Override
            public void actionPerformed(AnActionEvent e) {
                action.run(this);
            }
        };
    }
}
