package onbody.metrics.store

/** A row of OnOffBodyMetricsEntry: seconds a watch was worn within one time bucket. */
data class OnOffBodyMetricsEntry(val nodeId: String, val bucketStartTimestamp: Long, val onDuration: Int)
