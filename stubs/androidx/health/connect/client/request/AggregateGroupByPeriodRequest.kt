// Stand-in for the Health Connect client (not served by any registry): aggregate metrics over a
// local time range in buckets of a calendar period.
package androidx.health.connect.client.request

import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.time.TimeRangeFilter
import java.time.Period

class AggregateGroupByPeriodRequest(
    val metrics: Set<AggregateMetric<*>>,
    val timeRangeFilter: TimeRangeFilter,
    val timeRangeSlicer: Period,
)
