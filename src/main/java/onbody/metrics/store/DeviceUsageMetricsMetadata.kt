package onbody.metrics.store

/** A row of DeviceUsageMetricsMetadata: how far one watch's metrics of one type are synced. */
data class DeviceUsageMetricsMetadata(
    val nodeId: String,
    val type: String,
    val lastSyncTimestamp: Long,
    val lastSyncedBucket: Long,
)
