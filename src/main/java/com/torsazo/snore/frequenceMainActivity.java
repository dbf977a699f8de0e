package com.torsazo.snore;

/**
 * The snore frequency analyser: the main frequency (Hz) of a batch of 16 kHz, 16-bit samples,
 * counted from the sign changes of the signal once its mean is removed.
 */
public final class frequenceMainActivity {

    public static final frequenceMainActivity instance = new frequenceMainActivity();

    private static final int SAMPLE_RATE = 16000;

    private frequenceMainActivity() {
    }

    public void init() {
    }

    /** The frequency in Hz, 0 for an empty or silent batch. */
    public float getResult(short[] samples) {
        if (samples.length < 2) {
            return 0f;
        }
        double mean = 0;
        for (short s : samples) {
            mean += s;
        }
        mean /= samples.length;
        int crossings = 0;
        boolean above = samples[0] > mean;
        for (int i = 1; i < samples.length; i++) {
            boolean now = samples[i] > mean;
            if (now != above) {
                crossings++;
                above = now;
            }
        }
        return crossings * SAMPLE_RATE / (2f * samples.length);
    }
}
