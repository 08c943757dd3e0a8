package app.graphml.ports;

import java.awt.Color;

/**
 * FadeColorAction remembers the color of the specified connection.
 * fadeOut sets its alpha channel to zero and restore reapplies the
 * remembered color.
 */
class FadeColorAction implements Command {
    private final FadeSupport owner;
    private final Color originalColor;
    private final Connection connection;

    FadeColorAction(FadeSupport owner, Connection connection) {
        this.owner = owner;
        this.connection = connection;
        // Captured once; restore overwrites any color set on the connection since construction.
        originalColor = this.connection.getColor();
    }

    public void fadeOut() {
        // Keeps red, green and blue, sets only alpha to 0; marking dirty lets the change be
        // redrawn.
        connection.setColor(new Color(originalColor.getRed(), originalColor.getGreen(), originalColor.getBlue(), 0));
        connection.setDirty(true);
    }

    public void restore() {
        connection.setColor(originalColor);
        connection.setDirty(true);
    }
}
