/*
 * Exposes notification operations as calls that each wrap a task Runnable, run it on the host's
 * executor and return a single-value result stream. Every method that returns a result creates an
 * empty StateStore and hands it to the task, which sets the outcome. The method then returns the
 * store through toSingle. Offloading is read from and switched on the host's offloading handler.
 */
package com.google.android.gms.internal.wear_companion

import android.service.notification.StatusBarNotification
import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import offloading.OffloadingModel
import reply.NotificationReply
import stream.ResultStream
import reactive.StateFlow

/**
 * Public entry point to the notification bridge. Requests are run on the
 * host's executor and their results are delivered through result streams.
 */
class NotificationBridge internal constructor(internal val host: NotificationBridgeHost) {
    /**
     * This is the same handler object as host.offloadingHandler; offloadingModel returns it typed
     * as an OffloadingModel.
     */
    private val offloadingHandler = host.offloadingHandler

    /**
     * Taken once at construction from the handler's offloadingState.
     */
    val notificationOffloading: StateFlow<Boolean> = host.offloadingHandler.offloadingState
    val offloadingModel: OffloadingModel
        get() = offloadingHandler

    fun cancelAllNotifications(): ResultStream<SuccessOrFailure> {
        val tag = NotificationLog.tag
        // The level checked is DEBUG when LogFlags.isUserBuild is true and INFO otherwise;
        // messages are split into pieces of 4064 minus the tag length.
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            // Long messages are logged in chunks.
            "cancelAllNotifications".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
        // The store starts null and is returned as soon as execute accepts the task; whether the
        // task has already set a value depends on the host's executor.
        return StateStore<SuccessOrFailure>(null)
            .apply { host.executor.execute(CancelAllTask(this, host)) }
            .toSingle()
    }

    fun cancelNotification(key: String): ResultStream<SuccessOrFailure> {
        val tag = NotificationLog.tag
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            "cancelNotification: $key".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
        return StateStore<SuccessOrFailure>(null)
            .apply { host.executor.execute(CancelNotificationTask(this, host, key)) }
            .toSingle()
    }

    fun clearRequestedListenerHints(): ResultStream<SuccessOrFailure> {
        val tag = NotificationLog.tag
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            "clearRequestedListenerHints".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
        return StateStore<SuccessOrFailure>(null)
            .apply { host.executor.execute(ClearHintsTask(this, host)) }
            .toSingle()
    }

    fun flushNotificationsQueue() {
        val tag = NotificationLog.tag
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            "Notifications queue flush requested".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
        // No stream is returned, so callers get no signal when the flush finishes.
        host.executor.execute(FlushQueueTask(host))
    }

    fun getActiveNotifications(): ResultStream<Array<StatusBarNotification>> {
        val tag = NotificationLog.tag
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            "getActiveNotifications".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
        return StateStore<Array<StatusBarNotification>>(null)
            .apply { host.executor.execute(GetActiveNotificationsTask(this, host)) }
            .toSingle()
    }

    /**
     * hints is passed unchanged to the bridge by RequestListenerHintsTask.
     */
    fun requestListenerHints(hints: Int): ResultStream<SuccessOrFailure> {
        val tag = NotificationLog.tag
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            "Requesting listener hints: $hints".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
        return StateStore<SuccessOrFailure>(null)
            .apply { host.executor.execute(RequestListenerHintsTask(this, host, hints)) }
            .toSingle()
    }

    fun shouldOffloadNotification(shouldOffload: Boolean) {
        if (shouldOffload) {
            // Each true call attaches a new OffloadingListener, which forwards parsed
            // notifications to host.notifyParsed; a false call calls detachHandler.
            host.offloadingHandler.attachHandler(OffloadingListener(host))
        } else {
            host.offloadingHandler.detachHandler()
        }
    }

    /**
     * Runs the action through the host's action handler; unlike the other requests, it writes no
     * log line.
     */
    fun triggerNotificationAction(
        intentId: String,
        replies: List<NotificationReply>
    ): ResultStream<SuccessOrFailure> =
        StateStore<SuccessOrFailure>(null)
            .apply { host.executor.execute(TriggerActionTask(this, host, intentId, replies)) }
            .toSingle()
}
