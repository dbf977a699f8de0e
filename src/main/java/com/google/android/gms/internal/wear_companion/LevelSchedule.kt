/*
 * Builds one counting level per configured duration and records each event into all of them.
 * Finite durations are truncated to whole minutes and get a SlidingWindowCounter, so 90 seconds
 * becomes a 1-minute window. Infinite durations get an UnboundedLevel.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LevelSchedule(
    levelDurations: List<Duration>,
) {
    private val durations: List<Duration>

    val levels: List<Level>

    init {
        this.durations = levelDurations.map {
            if (it.isFinite()) {
                it.inWholeMinutes.toDuration(DurationUnit.MINUTES)
            } else {
                it
            }
        }
        this.levels = durations.map {
            if (it.isFinite()) {
                SlidingWindowCounter(it.inWholeMinutes)
            } else {
                UnboundedLevel()
            }
        }
    }

    fun updateLevels(
        created: Long,
        delta: Long,
    ) {
        for (level: Level in this.levels) {
            level.record(created, delta)
        }
    }
}
