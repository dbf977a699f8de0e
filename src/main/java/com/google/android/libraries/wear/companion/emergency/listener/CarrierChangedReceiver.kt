/*
 * Reacts to a default-subscription-changed broadcast by first filling its own fields through an
 * injector looked up in a shared registry, then logging and calling the sync client. Injection
 * must come first, because the client field is only set by that step. A missing injector makes
 * requireNotNull throw before the intent is even checked.
 */
package com.google.android.libraries.wear.companion.emergency.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.zzcbw
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import javax.inject.Provider

/** Receiver for carrier changed, used to trigger emergency number sync. */
class CarrierChangedReceiver : BroadcastReceiver() {
    /**
     * Set only by injector.accept in onReceive, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emergencyNumberSyncClient: zzcbw

    override fun onReceive(context: Context?, intent: Intent?) {
        val registry = ServiceRegistry
        registry.ensureInitialized()
        val provider = registry.injectorHolder.getMap().get(CarrierChangedReceiver::class.java) as Provider<*>?
        @Suppress("UNCHECKED_CAST")
        val injector = provider?.get() as ValueSink<CarrierChangedReceiver>?
        requireNotNull(injector) { "Invalid type" }
        // Runs for every broadcast, so even ignored actions need a registered injector.
        injector.accept(this)

        // A null intent or any other action returns without logging or syncing.
        if (intent != null && "android.telephony.action.DEFAULT_SUBSCRIPTION_CHANGED" == intent.action) {
            if (Log.isLoggable(tag, Log.INFO)) {
                // Long messages are split so each line fits the logcat line limit.
                for (chunk in
                    "Detected carrier changed, start syncing emergency numbers.".chunked(4064 - tag.length)) {
                    Log.i(tag, chunk)
                }
            }
            emergencyNumberSyncClient.zza()
        }
    }

    companion object {
        /**
         * Truncated, then validated once, when the companion object is first loaded.
         */
        private val tag: String = LogFlags.truncateTag("CarrierChangedReceiver").also { TagValidator.validateTag(it) }
    }
}
