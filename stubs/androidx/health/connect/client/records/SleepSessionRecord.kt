// Stand-in for the Health Connect client (not served by any registry): a night's sleep session and
// its stages, as held by the in-memory store.
package androidx.health.connect.client.records

import androidx.health.connect.client.records.metadata.Metadata
import java.time.Instant

class SleepSessionRecord(
    val startTime: Instant,
    val endTime: Instant,
    val stages: List<Stage>,
    val metadata: Metadata,
) {
    class Stage(val startTime: Instant, val endTime: Instant, val stage: Int)

    companion object {
        const val STAGE_TYPE_UNKNOWN = 0
        const val STAGE_TYPE_AWAKE = 1
        const val STAGE_TYPE_SLEEPING = 2
        const val STAGE_TYPE_OUT_OF_BED = 3
        const val STAGE_TYPE_LIGHT = 4
        const val STAGE_TYPE_DEEP = 5
        const val STAGE_TYPE_REM = 6
        const val STAGE_TYPE_AWAKE_IN_BED = 7

        /** The stage types by the names the seeding setting uses. */
        val STAGE_TYPE_STRING_TO_INT_MAP = mapOf(
            "unknown" to STAGE_TYPE_UNKNOWN, "awake" to STAGE_TYPE_AWAKE, "sleeping" to STAGE_TYPE_SLEEPING,
            "out_of_bed" to STAGE_TYPE_OUT_OF_BED, "light" to STAGE_TYPE_LIGHT, "deep" to STAGE_TYPE_DEEP,
            "rem" to STAGE_TYPE_REM, "awake_in_bed" to STAGE_TYPE_AWAKE_IN_BED,
        )
    }
}
