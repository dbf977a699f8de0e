package sportdata;

/**
 * The summary of one workout: when it started and ended.
 */
public class SportSummary {
    public long startTime;
    public long endTime;
}
