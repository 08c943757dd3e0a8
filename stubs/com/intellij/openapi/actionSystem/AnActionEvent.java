// Stand-in for the IDE platform's AnActionEvent: the event handed to an action when it is clicked.
package com.intellij.openapi.actionSystem;

public class AnActionEvent {
}
