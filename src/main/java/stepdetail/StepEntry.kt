package stepdetail

/** Steps of one bucket of a [DaySummary]: the hour of the day, or the day of the week or month. */
data class StepEntry(val index: Int, val steps: Long)
