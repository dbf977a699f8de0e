/*
 * Pairs a pressure level with its index and a minimum and maximum value, and finds the level's
 * resource ID through PressureRateStrings.
 */
package app.pressure;

import com.torsazo.health.companion.pressure.PressureRateLevel;

public class PressureRate {
    public int index;
    public float minValue;
    public float maxValue;
    public PressureRateLevel level;

    public PressureRate(int index, PressureRateLevel level) {
        this.index = index;
        this.level = level;
    }

    /**
     * The resource set is chosen by the app setting that PressureRateStrings reads on each call.
     */
    public int getLevelStringRes() {
        return PressureRateStrings.getRateStringRes(level);
    }
}
