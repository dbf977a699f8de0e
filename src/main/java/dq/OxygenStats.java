package dq;

import java.util.ArrayList;
import java.util.List;

/**
 * The blood oxygen readings of a period (whole percents) and their highest, lowest and mean value.
 */
public class OxygenStats {

    /** Readings below this percentage are low. */
    private static final int LOW_OXYGEN = 90;

    /** Reading times in milliseconds, paired with {@link #values}. */
    public final List<Long> times = new ArrayList<>();
    public final List<Integer> values = new ArrayList<>();
    public int max;
    public int min;
    public int avg;

    public void add(long time, int value) {
        max = times.isEmpty() ? value : Math.max(max, value);
        min = times.isEmpty() ? value : Math.min(min, value);
        times.add(time);
        values.add(value);
        long sum = 0;
        for (int v : values) {
            sum += v;
        }
        avg = Math.round((float) sum / values.size());
    }

    /** True when no reading fell below 90%. */
    public boolean isNormal() {
        return min >= LOW_OXYGEN;
    }
}
