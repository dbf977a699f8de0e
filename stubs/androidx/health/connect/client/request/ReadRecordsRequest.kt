// Stand-in for the Health Connect client (not served by any registry): which records to read.
package androidx.health.connect.client.request

import androidx.health.connect.client.time.TimeRangeFilter
import kotlin.reflect.KClass

class ReadRecordsRequest<T : Any>(val recordType: KClass<T>, val timeRangeFilter: TimeRangeFilter)
