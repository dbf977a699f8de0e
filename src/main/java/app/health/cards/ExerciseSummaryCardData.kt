/*
 * Sums the durations and distances of the sport summaries once at construction and exposes the
 * total as whole hours, leftover minutes and distance; a null or empty list leaves all three at
 * zero.
 */
package app.health.cards

import app.sport.SportSummary
import com.torsazo.companion.health.viewholder.data.CardData

class ExerciseSummaryCardData(data: List<SportSummary>?, viewType: Int) :
    CardData<List<SportSummary>?>(data, viewType) {
    private var totalDuration: Long = 0
    val hours: Int
    val minutes: Int
    val distance: Float

    init {
        var distance = 0f
        if (data != null && !data.isEmpty()) {
            for (sportSummary in data) {
                totalDuration += sportSummary.duration
                distance += sportSummary.distance
            }
            // Total duration is in milliseconds; split it into whole hours and remaining minutes.
            hours = (totalDuration / (60 * 60 * 1000)).toInt()
            // Example: 5,400,000 ms gives 1 hour, then (5,400,000 - 3,600,000) / 60,000 = 30
            // minutes; leftover seconds are dropped.
            minutes = ((totalDuration - hours * 60 * (60 * 1000)) / (60 * 1000)).toInt()
            this.distance = distance
        } else {
            this.hours = 0
            this.minutes = 0
            this.distance = 0f
        }
    }

    /**
     * Summaries with distance but zero total duration count as empty.
     */
    override fun hasData(): Boolean {
        return totalDuration > 0
    }
}
