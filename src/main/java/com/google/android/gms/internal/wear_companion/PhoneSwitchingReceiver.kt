/*
 * Handles the D2D transfer finished broadcast by turning on phone switching for each paired watch.
 * The receiver's fields are filled from the ServiceRegistry injector map on every onReceive before
 * they are used. The work then runs in a coroutine on the main dispatcher, which checks the
 * configuration, waits for the watch manager, calls setEnabled on each watch and logs each
 * outcome.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.PairedWatch
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.style.PhoneSwitchingConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import result.Failure

// BroadcastReceiver for the D2D transfer finished broadcast; enables phone switching on the paired watches
internal class PhoneSwitchingReceiver : BroadcastReceiver() {
    // Dependencies required by this class - will be provided by DI
    lateinit var watchApi: WatchManager
    lateinit var phoneSwitchingConfiguration: PhoneSwitchingConfiguration
    lateinit var mainCoroutineDispatcher: MainDispatcherHolder

    override fun onReceive(context: Context, intent: Intent) {
        // The registry must be initialized before its injector map is read.
        ServiceRegistry.ensureInitialized()
        val key = PhoneSwitchingReceiver::class.java
        val provider = ServiceRegistry.injectorHolder.getMap()[key] as javax.inject.Provider<*>?
        @Suppress("UNCHECKED_CAST") val injector = provider?.get() as ValueSink<PhoneSwitchingReceiver>? ?: throw IllegalArgumentException("Invalid type")
        injector.accept(this)

        // Any other action is ignored.
        when (intent.action) {
            "com.google.android.gms.SOURCE_D2D_TRANSFER_FINISHED" -> {
                if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                    "Received SOURCE_TRANSFER_FINISHED".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
                }
                // The coroutine scope is not tied to the receiver, so onReceive returns before the
                // watches are updated.
                CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
                    // The setting is checked again at delivery, so turning it off stops the
                    // transfer even while the receiver is still registered.
                    if (!phoneSwitchingConfiguration.autoTriggerOnPhoneRestore) {
                        if (Log.isLoggable(tag, Log.INFO)) {
                            "Aborting watch transfer, PhoneSwitchingConfiguration.autoTriggerOnPhoneRestore=false".chunked(4064 - tag.length)
                                .forEach { Log.i(tag, it) }
                        }
                        return@launch
                    }
                    watchApi.awaitReady()
                    // No current value, a Failure, or a null list ends the work without changing
                    // any watch.
                    val currentValue = watchApi.pairedWatches.getCurrentValue() ?: return@launch
                    val value = currentValue.getOrNull()
                    @Suppress("UNCHECKED_CAST")
                    val pairedWatches = (if (value is Failure) null else value) as List<WatchModel>? ?: return@launch
                    pairedWatches.forEach {
                        // The flag is always true here because of the earlier check.
                        val enableResult = it.settingsModels.setEnabled(phoneSwitchingConfiguration.autoTriggerOnPhoneRestore)
                        if (enableResult.isSuccess) {
                            if (Log.isLoggable(tag, Log.INFO)) {
                                "Phone switching enabled success".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
                            }
                        } else {
                            if (Log.isLoggable(tag, Log.INFO)) {
                                "Phone switching enabled failed, enableResult=$enableResult".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private val tag = "PhoneSwitchingReceiver".truncateTag().also { TagValidator.validateTag(it) }
    }
}
