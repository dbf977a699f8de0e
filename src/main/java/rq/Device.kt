package rq

import android.os.Bundle

/** A kind of watch the app can manage, and how it reports its paired state. */
interface Device {
    val deviceType: String

    fun <T : Any> getItems(): MutableList<T>

    fun getTargetClass(): Class<*>

    fun getExtras(): Bundle

    fun hasPairedDevice(): Boolean

    fun onStatusChanged(status: Int)
}
