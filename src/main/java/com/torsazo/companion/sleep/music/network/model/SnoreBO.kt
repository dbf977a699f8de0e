/*
 * Describes one snore episode: its start and end times, the highest, lowest and average decibels,
 * a url, a local path id and optional points.
 */
package com.torsazo.companion.sleep.music.network.model

import androidx.annotation.Keep
import com.torsazo.android.common.utils.TimeUtils
import java.io.Serializable

@Keep
data class SnoreBO (
    var startSnore: Long,
    var endSnore: Long,
    var maxDecibel: Int = 0,
    var minDecibel: Int = 0,
    var avgDecibel: Int = 0,
    var url: String,
    var localPathId: Long,
    var points: List<PointBO>? = null
): Serializable {

    /**
     * Leaves out url and points, which keeps logged entries short.
     */
    override fun toString(): String {
        return "Snore: ${TimeUtils.formatTime(startSnore)} - ${TimeUtils.formatTime(endSnore)}, max=$maxDecibel, min=$minDecibel," +
                " avg=$avgDecibel, localPathId=$localPathId"
    }
}
