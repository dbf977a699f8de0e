package sportdata;

/** One stride-length sample of a workout: the stride (meters) and its time from the workout's start. */
public class StridePoint {
    public final long timeMillis;
    public final float stride;

    public StridePoint(long timeMillis, float stride) {
        this.timeMillis = timeMillis;
        this.stride = stride;
    }
}
