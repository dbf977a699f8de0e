package app.settings

import com.google.android.libraries.wear.protogen.manager.SettingResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import reactive.StateFlow

/**
 * Converts a [StateFlow] of [SettingResult] to a [Flow] of [SettingResult] and unsubscribes from [settingManager]
 * when the flow is closed.
 */
fun <T> StateFlow<SettingResult<T>>.toSelfUnsubscribeFlow(settingManager: SettingManager): Flow<SettingResult<T>> =
    callbackFlow {
        // trySendBlocking holds the subscribe callback until the channel has room, so a slow
        // collector does not cause updates to be dropped.
        val settingChangeListener: (SettingResult<T>) -> Unit = { settingResult -> trySendBlocking(settingResult) }

        val subscription = subscribe(settingChangeListener)
        // Runs when the collector cancels or the channel closes. Until then the flow stays open.
        awaitClose {
            settingManager.release(this@toSelfUnsubscribeFlow)
            subscription.dispose()
        }
    }
