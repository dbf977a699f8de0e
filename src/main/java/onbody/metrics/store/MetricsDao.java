/*
 * Declares the store's operations in the shape Kotlin suspend functions take when seen from Java:
 * each method gets a Continuation as its last argument and returns Object, which is either the
 * result or a suspension marker.
 */
package onbody.metrics.store;

public interface MetricsDao {
    Object deleteBucketsBefore(long timestamp, kotlin.coroutines.Continuation continuation);

    Object getEntriesInRange(String nodeId, long startTimestamp, long endTimestamp, kotlin.coroutines.Continuation continuation);

    Object getMetadata(String nodeId, String type, kotlin.coroutines.Continuation continuation);

    Object hasEntry(String nodeId, long timestamp, kotlin.coroutines.Continuation continuation);

    Object insertEntry(OnOffBodyMetricsEntry entry, kotlin.coroutines.Continuation continuation);

    Object insertMetadata(DeviceUsageMetricsMetadata metadata, kotlin.coroutines.Continuation continuation);

    Object updateDuration(String nodeId, long timestamp, int duration, kotlin.coroutines.Continuation continuation);
}
