/*
 * Holds one sleep session's start and end times and the snore episodes found in it; it is
 * Serializable and marked @Keep.
 */
package com.torsazo.companion.sleep.music.network.model

import androidx.annotation.Keep
import com.torsazo.android.common.utils.TimeUtils
import java.io.Serializable

@Keep
data class SaveSnoreRequest (
    var sleepStarMillis: Long = 0L,
    var sleepEndMillis: Long = 0L,
    var snoreList: MutableList<SnoreBO>? = null
): Serializable {
    /**
     * Formats both times with TimeUtils; a null list prints as null.
     */
    override fun toString(): String {
        return "Sleep: [${TimeUtils.formatTime(sleepStarMillis)} - ${TimeUtils.formatTime(sleepEndMillis)}]\uff0c snoreList:$snoreList"
    }

}
