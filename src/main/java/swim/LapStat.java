package swim;

/** One lap of a pool swim: its number, distance (meters), pace (seconds per 100 m), mean heart rate and calories. */
public class LapStat {
    public final int index;
    public final int distance;
    public final float pace;
    public final int heartRate;
    public final int calorie;

    public LapStat(int index, int distance, float pace, int heartRate, int calorie) {
        this.index = index;
        this.distance = distance;
        this.pace = pace;
        this.heartRate = heartRate;
        this.calorie = calorie;
    }
}
