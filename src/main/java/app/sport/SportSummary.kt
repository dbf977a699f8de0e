package app.sport

/** One workout's totals: duration in milliseconds and distance. */
class SportSummary(val duration: Long, val distance: Float)
