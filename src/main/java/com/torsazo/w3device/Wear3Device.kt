/*
 * Implements Device for the android_wear3 type; its main check, hasPairedDevice, reads the current
 * paired-watch value of the WatchApi taken from ServiceLocator.
 */
package com.torsazo.w3device

import android.os.Bundle
import com.torsazo.android.common.utils.Logger
import da.ServiceLocator
import result.Failure
import com.google.android.libraries.wear.companion.watch.PairedWatch
import rq.Device
import ts.CarrierLists

class Wear3Device : Device {
    override val deviceType: String
        get() = "android_wear3"

    /**
     * This device type has no items: every call returns an empty list.
     */
    override fun <T : Any> getItems(): MutableList<T> {
        return CarrierLists.emptyList()
    }

    override fun getTargetClass(): Class<*> {
        TODO("Not yet implemented")
    }

    override fun getExtras(): Bundle {
        TODO("Not yet implemented")
    }

    override fun hasPairedDevice(): Boolean {
        // Reads the latest value without waiting; a null value is treated as no watches.
        val currentValue =
            ServiceLocator.Companion.getInstance().getWatchApi().getPairedWatches().getCurrentValue()
        val currentWatches: MutableList<PairedWatch>? = if (currentValue == null) {
            null
        } else {
            // A failed result counts as no watches
            val value: Any? = currentValue.getOrNull()
            (if (value is Failure) null else value) as MutableList<PairedWatch>?
        }
        Logger.logFormatted("Wear3DeviceManager", "current watch %s", currentWatches)
        // True only for a non-null, non-empty list: one paired watch gives true, an empty list
        // false.
        return currentWatches != null && !currentWatches.isEmpty()
    }

    override fun onStatusChanged(status: Int) {

    }

    companion object {

    }
}
