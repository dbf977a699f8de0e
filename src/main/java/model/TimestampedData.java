package model;

/** Health data that belongs to one point in time. */
public class TimestampedData {
    public long timestamp;

    public TimestampedData(long timestamp) {
        this.timestamp = timestamp;
    }
}
