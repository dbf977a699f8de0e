package stepdetail

/** Steps loaded for one tab (1 day, 2 week, 3 month): the chosen period and the one it is compared with. */
data class StepUpdate(val dateType: Int, val current: DaySummary, val previous: DaySummary?)
