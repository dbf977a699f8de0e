/*
 * Works out whether watch notifications should be silenced, from a notification setting and the
 * phone's screen lock state, and publishes the answer as a boolean state flow. start() launches
 * one collection on the main dispatcher. While the setting is true, that collection follows the
 * inverse of a broadcast-driven screen-locked flow; otherwise it holds false. The result is
 * deduplicated, logged and written into _silencingStateFlow. stop() cancels the collection, and
 * start() does nothing while a collection job already exists. dump() prints the current state and
 * reads the setting with a blocking wait.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.util.Log
import com.google.android.clockwork.api.common.settings.NotificationSettingsApi
import com.google.android.libraries.wear.protogen.manager.SettingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.settings.SettingManager

internal class ScreenLockFilterModel(
    private val settingManager: SettingManager,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
    private val context: Context
) : ScreenLockNotificationSilencingModel {
    private val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    @SuppressLint("UnprotectedReceiver")
    private val screenLockedFlow: Flow<Boolean> =
        callbackFlow {
            // Emit the current state before any broadcast arrives so a new collector gets a value
            // at once. Locked counts while the keyguard is up or the screen is not interactive.
            trySend(element = keyguardManager.isKeyguardLocked || !powerManager.isInteractive)

            // The receiver is handed this flow's producer scope and the model, so screen
            // broadcasts can be turned into new lock-state values.
            val receiver = ScreenStateReceiver(this, this@ScreenLockFilterModel)

            context.registerReceiver(
                receiver,
                IntentFilter().apply {
                    addAction(Intent.ACTION_SCREEN_ON)
                    addAction(Intent.ACTION_SCREEN_OFF)
                    addAction(Intent.ACTION_USER_PRESENT)
                }
            )
            // awaitClose keeps the flow alive until its collector is cancelled, then unregisters
            // the receiver. As a result, each collection registers its own receiver and releases
            // it when done.
            awaitClose { context.unregisterReceiver(receiver) }
        }

    /** Silencing (true) or alerting (false). */
    private val _silencingStateFlow = MutableStateFlow(false)

    /**
     * Holds a value only between start() and stop(), and serves as the flag that blocks a second
     * start.
     */
    private var collectJob: Job? = null

    override fun start() {
        if (collectJob != null) {
            val tag = ScreenLockFilterModelTag.tag()
            // The loggable check uses DEBUG on user builds and INFO otherwise, but the message is
            // always written with Log.d. Each chunk is at most 4064 minus the tag length in
            // characters.
            if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                // Long messages are split so each line fits into a single log entry.
                for (chunk in "already started".chunked(4064 - tag.length)) {
                    Log.d(tag, chunk)
                }
            }
            return
        }

        val tag = ScreenLockFilterModelTag.tag()
        if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            for (chunk in "Starting".chunked(4064 - tag.length)) {
                Log.d(tag, chunk)
            }
        }
        // The scope is created fresh with no parent, so holding on to this job is the only way to
        // cancel the collection.
        collectJob = CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
            settingManager.asSettingFlow(
                NotificationSettingsApi.SETTING_SILENCE_WATCH_NOTIFICATION_WHILE_USING_PHONE,
            )
                .flatMapLatest { settingState: SettingResult<Boolean?> ->
                    val stateTag = ScreenLockFilterModelTag.tag()
                    if (Log.isLoggable(stateTag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                        for (chunk in "Setting state: $settingState".chunked(4064 - stateTag.length)) {
                            Log.d(stateTag, chunk)
                        }
                    }
                    // Only an explicit true turns filtering on; a null or false value gives a
                    // constant false. For example, with the setting true and the screen unlocked,
                    // isLocked is false, so shouldFilter is true and the model is silencing.
                    if (settingState.value == true) {
                        // When the setting changes, flatMapLatest cancels the previous inner flow.
                        // Turning the setting off therefore stops the screen flow and unregisters
                        // its receiver.
                        screenLockedFlow.map { isLocked -> !isLocked }
                    } else {
                        MutableStateFlow(false)
                    }
                }.distinctUntilChanged()
                .onEach { shouldFilter ->
                    val filterTag = ScreenLockFilterModelTag.tag()
                    if (Log.isLoggable(filterTag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                        for (chunk in "shouldFilter -> $shouldFilter".chunked(4064 - filterTag.length)) {
                            Log.d(filterTag, chunk)
                        }
                    }
                }
                .collect(collector = _silencingStateFlow)
        }
    }

    override fun stop() {
        val tag = ScreenLockFilterModelTag.tag()
        if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            for (chunk in "Stopping".chunked(4064 - tag.length)) {
                Log.d(tag, chunk)
            }
        }
        // Cancelling does not reset _silencingStateFlow, which keeps its last value after stop().
        collectJob?.cancel()
        collectJob = null
    }

    override fun dump(writer: IndentedDumpWriter) {
        // awaitBlocking blocks the calling thread until the setting has been read; a null value is
        // reported as false.
        val silenceWhileUsingPhone =
            settingManager.getSetting(NotificationSettingsApi.SETTING_SILENCE_WATCH_NOTIFICATION_WHILE_USING_PHONE)
                .awaitBlocking().value == true
        writer.println("ScreenLockFilterModel")
        writer.indentLevel = writer.indentLevel + 1
        try {
            writer.println("Status: ${if (_silencingStateFlow.value) "silencing" else "alerting"}")
            writer.println("SilenceWatchNotificationWhileUsingPhone: $silenceWhileUsingPhone")
        } finally {
            writer.indentLevel = writer.indentLevel - 1
        }
    }

    /** Silencing (true) or alerting (false). */
    override val silencingStateFlow: StateFlow<Boolean>
        get() = _silencingStateFlow

    /** The silencing state as the notification bridge reads it, kept current while the model lives. */
    private val resultHolder =
        CachedStateFlow(_silencingStateFlow, mainCoroutineDispatcher.dispatcher, kotlinx.coroutines.flow.SharingStarted.Eagerly)

    /**
     * Returns the same holder on every call. It was built once at construction and started eagerly
     * over _silencingStateFlow.
     */
    override fun getResultHolder(): reactive.StateFlow<Boolean> = resultHolder
}
