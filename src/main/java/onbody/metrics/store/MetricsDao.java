package onbody.metrics.store;

/**
 * Every method takes the continuation last and returns Object instead of a declared result type.
 */
public interface MetricsDao {
    Object deleteBucketsBefore(long timestamp, xs.a_2 continuation);

    Object getEntriesInRange(String nodeId, long startTimestamp, long endTimestamp, xs.a_2 continuation);

    Object getMetadata(String nodeId, String type, xs.a_2 continuation);

    Object hasEntry(String nodeId, long timestamp, xs.a_2 continuation);

    Object insertEntry(OnOffBodyMetricsEntry entry, xs.a_2 continuation);

    Object insertMetadata(DeviceUsageMetricsMetadata metadata, xs.a_2 continuation);

    /**
     * Adds duration to the stored on_duration; it does not create the bucket if it is missing.
     */
    Object updateDuration(String nodeId, long timestamp, int duration, xs.a_2 continuation);
}
