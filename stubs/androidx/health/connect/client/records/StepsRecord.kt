// Stand-in for the Health Connect client (not served by any registry): a count of steps taken
// between two instants, as held by the in-memory store.
package androidx.health.connect.client.records

import androidx.health.connect.client.aggregate.AggregateMetric
import java.time.Instant

class StepsRecord(val count: Long, val startTime: Instant, val endTime: Instant) {
    companion object {
        val COUNT_TOTAL = AggregateMetric<Long>()
    }
}
