package com.torsazo.snore;

/**
 * The app's snore detector over 160-sample frames of 16 kHz, 16-bit audio. The app calls it but
 * brings no implementation of it; this one detects by loudness: a frame counts as snoring when its
 * level stands at least {@link #MARGIN_DB} above the running background level and above
 * {@link #MIN_SNORE_DB}.
 */
public final class SnoreDetection {

    static final float MARGIN_DB = 15f;
    static final float MIN_SNORE_DB = 40f;

    private static float background = -1f;

    private SnoreDetection() {
    }

    public static synchronized void DetectInit() {
        background = -1f;
    }

    /**
     * 1 when the frame is snoring, else 0; result[0] gets the frame's level and result[1] the
     * background level (both dB).
     */
    public static synchronized int DetectProcess(short[] frame, float[] result) {
        float level = DetectdBProcess(frame);
        if (background < 0f) {
            background = level;
        }
        boolean snore = level >= MIN_SNORE_DB && level - background >= MARGIN_DB;
        // The background follows quieter frames quickly and louder ones slowly.
        background += (level - background) * (level < background ? 0.5f : 0.01f);
        if (result != null && result.length >= 2) {
            result[0] = level;
            result[1] = background;
        }
        return snore ? 1 : 0;
    }

    /** The frame's level in dB relative to one sample step (0 for silence, about 90 at full scale). */
    public static float DetectdBProcess(short[] frame) {
        double sum = 0;
        for (short s : frame) {
            sum += (double) s * s;
        }
        double rms = Math.sqrt(sum / Math.max(1, frame.length));
        return (float) (20 * Math.log10(rms + 1));
    }

    public static synchronized void DetectCleanUp() {
        background = -1f;
    }
}
