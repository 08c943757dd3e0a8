// Stand-in for the IDE platform's ActionUpdateThread: the thread an action's update checks run on.
package com.intellij.openapi.actionSystem;

public enum ActionUpdateThread {
    EDT, BGT
}
