package app.graphml.ports;

class RepaintTask implements Runnable {
    private final ViewPanel owner;

    RepaintTask( ViewPanel owner ) {
        this.owner = owner;
    }

    public void run() {
        // The view is refreshed before repainting so the repaint shows its current state.
        ViewPanel.getView( owner ).refresh();
        ViewPanel.getComponent(owner).repaint();
    }
}
