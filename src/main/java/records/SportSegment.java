package records;

/**
 * One segment of a workout: the value reached and its target.
 */
public class SportSegment {
    public float value;
    public float target;
}
