package sportdata;

/** One pace sample of a workout: the pace (minutes per kilometer) and its time from the workout's start. */
public class PacePoint {
    public final long timeMillis;
    public final float pace;

    public PacePoint(long timeMillis, float pace) {
        this.timeMillis = timeMillis;
        this.pace = pace;
    }
}
