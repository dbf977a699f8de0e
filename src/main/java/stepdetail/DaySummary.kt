package stepdetail

/** Steps of one period from Health Connect: its buckets, their total and the largest bucket. */
data class DaySummary(val startTime: Long, val entries: List<StepEntry>, val total: Long, val max: Long)
