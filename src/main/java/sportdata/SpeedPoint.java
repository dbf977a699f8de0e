package sportdata;

/** One speed sample of a workout: the speed (meters per second) and its time from the workout's start. */
public class SpeedPoint {
    public final long timeMillis;
    public final float speed;

    public SpeedPoint(long timeMillis, float speed) {
        this.timeMillis = timeMillis;
        this.speed = speed;
    }
}
