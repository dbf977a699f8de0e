/*
 * Converts a month's millisecond bounds into local date-times in the device's zone and asks Health
 * Connect which days in that range have steps. It then publishes those days as start-of-day epoch
 * milliseconds. The loading flag is true from the call until the summary is set.
 */
package healthdata

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torsazo.health.connect.HealthConnectManager
import kotlinx.coroutines.launch
import summary.SportDateSummary
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/** The days of a month with data in Health Connect, for the health calendar. */
class CalendarViewModel(application: Application) : AndroidViewModel(application) {
    private val loading = MutableLiveData(false)
    private val sportDates = MutableLiveData<SportDateSummary>()
    private val healthConnect = HealthConnectManager(application, viewModelScope)

    fun loading(): LiveData<Boolean> = loading

    fun sportDates(): LiveData<SportDateSummary> = sportDates

    /** Loads the days in [startMillis, endMillis] (one month) that hold steps. */
    fun load(startMillis: Long, endMillis: Long) {
        // Set synchronously, before the coroutine starts, so observers see loading at once;
        // LiveData requires this setter to run on the main thread.
        loading.value = true
        viewModelScope.launch {
            val zone = ZoneId.systemDefault()
            val start = LocalDateTime.ofInstant(Instant.ofEpochMilli(startMillis), zone)
            val days = healthConnect.hasStepsIntoMonths(
                start, LocalDateTime.ofInstant(Instant.ofEpochMilli(endMillis), zone)
            )
            // Each returned number is read as a day of the start's month. For example, 5 becomes
            // local midnight on the 5th of that month, in epoch milliseconds. A number past the
            // month's length makes withDayOfMonth throw.
            sportDates.value = SportDateSummary(days.map { day ->
                SportDateSummary.Entry(start.toLocalDate().withDayOfMonth(day).atStartOfDay(zone).toInstant().toEpochMilli())
            })
            loading.value = false
        }
    }
}
