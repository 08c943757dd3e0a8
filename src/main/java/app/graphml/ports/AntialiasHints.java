package app.graphml.ports;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * Anti-alias support that is independent from the rendering quality hints.
 * Anti-aliasing can be changed incrementally.
 */
public final class AntialiasHints {

    // shared scratch buffers
    public static float[] floatPair = new float[2];
    /**
     * Shared static buffers: every caller works on the same arrays and objects, so contents may be
     * overwritten between uses.
     */
    public static float[] floatSix = new float[6];
    public static double[] doublePair = new double[2];
    public static Point2D scratchPoint = new Point2D.Double();
    public static AffineTransform scratchTransform = new AffineTransform();

    public static final double EPSILON = 0.000001d;

    // current state of anti-aliasing for a particular Graphics2D object
    private static final RenderingHints.Key HINT_KEY = new AntialiasKey();

    // index of level 0 within STEPS
    private static final int MAX_STEP = 8;
    /**
     * Holds levels -8..7: STEPS[i] has level i - 8, so STEPS[8] is level 0.
     */
    private static final AntialiasStep[] STEPS = new AntialiasStep[16];

    static {
        // instantiate all possible stages of anti-alias quality
        for (int i = 0; i < STEPS.length; i++)
            STEPS[i] = new AntialiasStep(i - MAX_STEP);
    }

    /**
     * Static helpers only; no instances.
     */
    private AntialiasHints(){
    }

    /**
     * Increases the anti-aliasing happening on graphics.
     *
     * @param graphics the graphics context
     */
    public static void increaseAntialiasing(Graphics2D graphics) {
        boolean debug_ = NodeRealizer.debugMode;
        // The level is stored per Graphics2D under a private hint key; null means this context was
        // never adjusted.
        AntialiasStep step = (AntialiasStep) graphics.getRenderingHint(HINT_KEY);
        boolean adjust = true;

        if (step == null) {
            // initial level
            step = STEPS[9];
            // The first call starts at level 1 (STEPS[9]) and is not incremented again.
            graphics.setRenderingHint(HINT_KEY, step);
            adjust = debug_;
        }

        if (adjust) {
            // try to get precomputed step
            int resolutionLevel = step.level + MAX_STEP + 1;
            // Level 3 maps to index 12, i.e. STEPS[12] with level 4. Outside 0..15 a new step is
            // built, so levels have no bound.
            if (resolutionLevel > -1 && resolutionLevel < STEPS.length) {
                step = STEPS[resolutionLevel];
                if (debug_)
                    step = new AntialiasStep(step.level + 1);
            } else
                // not available, create on the fly
                step = new AntialiasStep(step.level + 1);
            graphics.setRenderingHint(HINT_KEY, step);
        }

        // turn anti aliasing on if necessary
        if (step.level > 0) {
            // Only positive levels switch antialiasing on; otherwise the existing hints stay as
            // they were.
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }
    }

    /**
     * Decreases the anti-aliasing happening on graphics.
     *
     * @param graphics the graphics context
     */
    public static void decreaseAntialiasing(Graphics2D graphics) {
        boolean debug_ = NodeRealizer.debugMode;
        AntialiasStep step = (AntialiasStep) graphics.getRenderingHint(HINT_KEY);
        boolean adjust = true;

        if (step == null) {
            // initial level
            step = STEPS[7];
            // The first call starts at level -1 (STEPS[7]).
            graphics.setRenderingHint(HINT_KEY, step);
            adjust = debug_;
        }

        if (adjust) {
            // try to get precomputed step
            int resolutionLevel = step.level + MAX_STEP - 1;
            if (resolutionLevel > -1 && resolutionLevel < STEPS.length) {
                step = STEPS[resolutionLevel];
                if (debug_)
                    step = new AntialiasStep(step.level - 1);
            } else
                // not available, create on the fly
                step = new AntialiasStep(step.level - 1);

            graphics.setRenderingHint(HINT_KEY, step);
        }

        // turn anti aliasing off if necessary
        if (step.level <= 0) {
            // Levels of zero or below switch it off; n increases need n decreases before it goes
            // off.
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }
    }

    public static ThreadLocal getScratchBuffers() {
        return RenderBuffers.THREAD_BUFFERS;
    }
}
