package heartrate;

/**
 * One heart-rate sample of a workout: the rate and its time from the workout's start.
 */
public class HeartRatePoint {
    public int heartRate;
    public long timeMillis;
}
