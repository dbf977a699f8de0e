package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService
import com.google.common.base.Optional
import com.google.common.util.concurrent.ListeningExecutorService
import dump.DumpableNames
import java.io.PrintWriter
import notification.ParsedNotification
import reactive.Observable
import offloading.NotificationParsedListener

internal class zzdgg(
    private val communicator: NotificationLookup,
    private val backgroundExecutor: ListeningExecutorService,
) : OffloadingNotificationHandler {
    /**
     * The attached [NotificationParsedListener], or null when offloading is disabled.
     */
    @Volatile
    private var zzf : NotificationParsedListener? = null

    /**
     * Set to whether a handler is attached each time the handler changes.
     */
    private val zze = LatestValueStore(false)

    /**
     * Read-only view of zze, exposed as offloadingState and through zzb().
     */
    private val zzg: CurrentValueFlowable<Boolean> = zze.toCurrentFlowable()

    override val offloadingState: reactive.StateFlow<Boolean>
        get() = zzg

    /**
     * Replaces the stored handler on [backgroundExecutor]; the result holds the previous one.
     */
    private fun zzg(
      newHandler: NotificationParsedListener?
    ): Observable<Optional<NotificationParsedListener>?> {
        // Starts empty and is filled only once the background task runs, so callers must observe
        // it, not read it at once.
        val result = StateStore<Optional<NotificationParsedListener>>(null)
        backgroundExecutor.execute {
            // Captures the previous handler before it is overwritten, so detaching reports what
            // was removed.
            result.setValue(Optional.fromNullable(zzf))
            zzf = newHandler
            // This also sets offloading flag:
            zze.setValue(newHandler != null)
        }
        return result.toSingle()
    }

    /**
     * Completes [result] with whether the active notifications could be handed to
     * [CompanionNotificationListenerService] again.
     */
    private fun zzh(result: StateStore<SuccessOrFailure>) {
        // Fails without contacting the listener service while no handler is attached.
        if (zzf == null) {
            val tag = zzb
            if (Log.isLoggable(tag, Log.WARN)) {
                for (chunk in "Can't refresh notifications: offloading is disabled."
                    .chunked(4064 - tag.length)) {
                    Log.w(tag, chunk)
                }
            }
            result.setValue(SuccessOrFailure.FAILURE)
            return
        }
        val service = CompanionNotificationListenerService.instance
        // Null when no listener service instance is available.
        val success = service?.processActiveNotifications()
        // Only a null result means failure; any non-null value from processActiveNotifications() is reported as SUCCESS.
        if (success == null) {
            result.setValue(SuccessOrFailure.FAILURE)
        } else {
            result.setValue(SuccessOrFailure.SUCCESS)
        }
    }

    /**
     * Attaches [handler] on a background thread; the result holds the handler it replaced.
     */
    override fun attachHandler(
        handler: NotificationParsedListener
    ): Observable<Optional<NotificationParsedListener>?> = zzg(handler)

    /**
     * Detaches the current handler on a background thread; the result holds the detached
     * handler, or is empty if none was attached.
     */
    override fun detachHandler():
        Observable<Optional<NotificationParsedListener>?> = zzg(null)

    /**
     * The result is created before the work is queued and returned while still unfilled.
     */
    override fun refreshActiveNotifications(): Observable<SuccessOrFailure?> =
        StateStore<SuccessOrFailure>(null).also {
            backgroundExecutor.execute { zzh(it) }
        }.toSingle()

    override fun dump(writer: PrintWriter, args: Array<String?>?) {
        DumpHelper.dump(this, writer, args)
    }

    override fun getDumpableName(): String = DumpableNames.nameOf(this)

    override fun dumpLogs(writer: IndentingPrintWriter) {
        writer.println("NotificationOffloadingModel")
        writer.indentLevel += 1
        try {
            writer.println("isOffloading: ${offloadingState.currentValue}")
            writer.println("handler: $zzf")
        } finally {
            writer.indentLevel -= 1
        }
    }

    /**
     * Same object as offloadingState, typed as CurrentValueFlowable.
     */
    fun zzb(): CurrentValueFlowable<Boolean> = zzg

    override fun offload(parsedNotification: ParsedNotification) {
        // zzb here is the companion's log tag, not the zzb() function.
        val tag = zzb
        if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in "Offloading ParsedNotification(id=${parsedNotification.id})"
                .chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        // With no handler the null-safe call yields null, so this warns and drops the
        // notification.
        if (zzf?.onNotificationParsed(parsedNotification) == null) {
            val warnTag = zzb
            if (Log.isLoggable(warnTag, Log.WARN)) {
                for (chunk in "Offloading failed: Hander is null.".chunked(4064 - warnTag.length)) {
                    Log.w(warnTag, chunk)
                }
            }
        }
    }

    override fun shouldOffload(): Boolean {
        // Offloading needs both the flag set and a handler present; a set flag without a handler
        // logs an error and returns false.
        if(offloadingState.currentValue != true) return false
        if (zzf == null) {
            val tag = zzb
            if (Log.isLoggable(tag, Log.ERROR)) {
                for (chunk in "Offloading requested but handler is null.".chunked(4064 - tag.length)) {
                    Log.e(tag, chunk)
                }
            }
            return false
        }
        return true
    }

    companion object {
        /**
         * Log tag built once for every instance; TagValidator.validateTag is run on it at creation.
         */
        private val zzb: String = LogFlags.truncateTag("NotificationOffloading").also { TagValidator.validateTag(it) }
    }
}
