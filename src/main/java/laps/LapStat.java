package laps;

/**
 * One lap of a workout plan: the value reached and the plan's target.
 */
public class LapStat {
    public float value;
    public float target;
}
