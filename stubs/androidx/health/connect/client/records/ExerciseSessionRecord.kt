// Stand-in for the Health Connect client (not served by any registry): one workout (exercise
// session) with its type and, when one was recorded, its route, as held by the in-memory store.
package androidx.health.connect.client.records

import androidx.health.connect.client.records.metadata.Metadata
import java.time.Instant

class ExerciseSessionRecord(
    val startTime: Instant,
    val endTime: Instant,
    val exerciseType: Int,
    val exerciseRoute: ExerciseRoute?,
    val metadata: Metadata,
) {
    companion object {
        const val EXERCISE_TYPE_OTHER_WORKOUT = 0
        const val EXERCISE_TYPE_BIKING = 8
        const val EXERCISE_TYPE_BIKING_STATIONARY = 9
        const val EXERCISE_TYPE_HIKING = 37
        const val EXERCISE_TYPE_RUNNING = 56
        const val EXERCISE_TYPE_RUNNING_TREADMILL = 57
        const val EXERCISE_TYPE_SWIMMING_OPEN_WATER = 73
        const val EXERCISE_TYPE_SWIMMING_POOL = 74
        const val EXERCISE_TYPE_WALKING = 79
        const val EXERCISE_TYPE_YOGA = 83
    }
}
