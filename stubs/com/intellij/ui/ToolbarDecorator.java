// Stand-in for the IDE platform's ToolbarDecorator: a list toolbar holding its buttons in order.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.AnActionEvent;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

public class ToolbarDecorator {
    final JList<?> list;
    /** Add, remove, then the extra buttons, in the order they were set. */
    final JToolBar bar = new JToolBar();

    private ToolbarDecorator(JList<?> list) {
        this.list = list;
    }

    public static ToolbarDecorator createDecorator(JList<?> list) {
        return new ToolbarDecorator(list);
    }

    /**
     * The button goes onto the toolbar at once, in call order, and is never disabled. The
     * platform's decorator builds its standard buttons when the panel is created and enables
     * Remove only with a selection.
     */
    public ToolbarDecorator setAddAction(AnActionButtonRunnable action) {
        return addExtraAction(button("Add", action));
    }

    public ToolbarDecorator setRemoveAction(AnActionButtonRunnable action) {
        return addExtraAction(button("Remove", action));
    }

    public ToolbarDecorator addExtraAction(AnActionButton b) {
        JButton button = new JButton(b.text.get(), b.icon);
        button.addActionListener(e -> b.actionPerformed(new AnActionEvent()));
        bar.add(button);
        return this;
    }

    /** Returns the list under the toolbar. */
    public JPanel createPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(bar, BorderLayout.NORTH);
        panel.add(new JScrollPane(list));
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
