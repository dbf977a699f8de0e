package com.torsazo.companion.sleep.music.network.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One minute of a snore: the loudest snore reading (dB) and the snore frequency (Hz) at that time.
 */
@Keep
data class PointBO(
    var time: Long,
    var decibel: Int,
    var frequency: Int
) : Serializable
