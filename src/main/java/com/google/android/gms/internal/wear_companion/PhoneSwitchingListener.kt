/*
 * Keeps a broadcast receiver for the D2D transfer finished action registered only while
 * autoTriggerOnPhoneRestore is true. Each reset() logs the setting, drops any earlier
 * registration, and registers again if the setting is on.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import app.style.PhoneSwitchingConfiguration

internal class PhoneSwitchingListener(private val context: Context, private val phoneSwitchingConfiguration: PhoneSwitchingConfiguration) : Resettable {
    private val receiver = PhoneSwitchingReceiver()
    /**
     * Tracks whether receiver is registered, so reset() unregisters it only when it was
     * registered; unregistering a receiver that is not registered throws.
     */
    private var registered = false

    override fun reset() {
        if (Log.isLoggable(tag, Log.INFO)) {
            val msg = "phoneSwitchingConfiguration.autoTriggerOnPhoneRestore=${phoneSwitchingConfiguration.autoTriggerOnPhoneRestore}"
            msg.chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }
        if (registered) {
            context.unregisterReceiver(receiver)
            registered = false
        }
        // Registering after the unregister step keeps at most one registration at a time.
        if (phoneSwitchingConfiguration.autoTriggerOnPhoneRestore) {
            registerReceiver()
        }
    }

    @SuppressLint("UnprotectedReceiver")
    private fun registerReceiver() {
        if (Log.isLoggable(tag, Log.INFO)) {
            "Listening to D2D transfer broadcasts during phone restore flow.".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter().apply { addAction("com.google.android.gms.SOURCE_D2D_TRANSFER_FINISHED") },
            ContextCompat.RECEIVER_EXPORTED
        )
        registered = true
    }

    companion object {
        private val tag = "PhoneSwitchingListener".truncateTag().also { TagValidator.validateTag(it) }
    }
}
