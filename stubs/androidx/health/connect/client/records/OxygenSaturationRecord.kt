// Stand-in for the Health Connect client (not served by any registry): one blood oxygen reading.
package androidx.health.connect.client.records

import androidx.health.connect.client.units.Percentage
import java.time.Instant

class OxygenSaturationRecord(val time: Instant, val percentage: Percentage)
