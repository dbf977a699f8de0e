// Stand-in for the Health Connect client (not served by any registry): the distance covered
// between two instants.
package androidx.health.connect.client.records

import androidx.health.connect.client.units.Length
import java.time.Instant

class DistanceRecord(val startTime: Instant, val endTime: Instant, val distance: Length)
