package app.graphml.ports;

class RepaintTask implements Runnable {
    private final ViewPanel owner;

    RepaintTask( ViewPanel owner ) {
        this.owner = owner;
    }

    public void run() {
        // The model is refreshed before repainting so the repaint shows its current state.
        ViewPanel.getModel( owner ).refresh();
        ViewPanel.getComponent(owner).repaint();
    }
}
