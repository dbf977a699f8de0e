package stepdetail

import android.graphics.Path
import android.graphics.PointF

/** Steps of one bucket of a [DaySummary]: the hour of the day, or the day of the week or month. */
data class StepEntry(val index: Int, val steps: Long) {
    /** Where the chart drew this bucket (not data, only for drawing). */
    var primaryPoint: PointF? = null
    var secondaryPoint: PointF? = null
    var primaryPath: Path? = null
    var secondaryPath: Path? = null
}
