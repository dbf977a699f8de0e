// Stand-in for the Health Connect client (not served by any registry): speed samples taken
// between two instants, as held by the in-memory store.
package androidx.health.connect.client.records

import androidx.health.connect.client.units.Velocity
import java.time.Instant

class SpeedRecord(val startTime: Instant, val endTime: Instant, val samples: List<Sample>) {
    class Sample(val time: Instant, val speed: Velocity)
}
