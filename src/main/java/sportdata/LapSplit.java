package sportdata;

/** One lap of a workout: its number, its distance (meters), how long it took (ms) and its mean heart rate. */
public class LapSplit {
    public final int index;
    public final float distance;
    public final long durationMs;
    public final int heartRate;

    public LapSplit(int index, float distance, long durationMs, int heartRate) {
        this.index = index;
        this.distance = distance;
        this.durationMs = durationMs;
        this.heartRate = heartRate;
    }
}
