// Stand-in for the Health Connect client (not served by any registry): the values an aggregation
// computed for one time bucket; a metric with no records in the bucket has no value.
package androidx.health.connect.client.aggregate

import java.time.Instant
import java.time.LocalDateTime

class AggregationResult internal constructor(private val values: Map<AggregateMetric<*>, Any>) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(metric: AggregateMetric<T>): T? = values[metric] as T?
}

class AggregationResultGroupedByPeriod internal constructor(
    val result: AggregationResult,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
)

class AggregationResultGroupedByDuration internal constructor(
    val result: AggregationResult,
    val startTime: Instant,
    val endTime: Instant,
)
