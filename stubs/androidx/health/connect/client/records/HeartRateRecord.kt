// Stand-in for the Health Connect client (not served by any registry): heart-rate samples taken
// between two instants, as held by the in-memory store.
package androidx.health.connect.client.records

import java.time.Instant

class HeartRateRecord(val startTime: Instant, val endTime: Instant, val samples: List<Sample>) {
    class Sample(val time: Instant, val beatsPerMinute: Long)
}
