package sportdata;

/** One cadence sample of a workout: steps per minute and its time from the workout's start. */
public class StrideFreqPoint {
    public final long timeMillis;
    public final float frequency;

    public StrideFreqPoint(long timeMillis, float frequency) {
        this.timeMillis = timeMillis;
        this.frequency = frequency;
    }
}
