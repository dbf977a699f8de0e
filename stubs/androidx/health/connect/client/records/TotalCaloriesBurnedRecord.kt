// Stand-in for the Health Connect client (not served by any registry): the energy burned between
// two instants.
package androidx.health.connect.client.records

import androidx.health.connect.client.units.Energy
import java.time.Instant

class TotalCaloriesBurnedRecord(val startTime: Instant, val endTime: Instant, val energy: Energy)
