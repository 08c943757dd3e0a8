// Stand-in for the IDE platform's AnActionButtonRunnable: what a toolbar's add or remove button runs.
package com.intellij.ui;

public interface AnActionButtonRunnable {
    void run(AnActionButton button);
}
