package com.google.android.gms.internal.wear_companion

import android.app.NotificationChannel
import android.content.Context
import android.service.notification.StatusBarNotification
import com.google.android.clockwork.api.common.settings.NotificationSettingsApi
import com.google.android.libraries.wear.protogen.SharedSetting
import dump.DumpableNames
import java.io.PrintWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import app.settings.SettingManager
import app.settings.toSelfUnsubscribeFlow

/**
 * Holds the block-silent-notifications setting; shouldFilter answers only after the setting has been read
 * once.
 */
internal class zzdfm(
    private val context: Context,
    private val settingManager: SettingManager,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
    private val notificationImportanceModel: NotificationImportanceModel,
) : SilentNotificationFilterModel  {

    /** Completed once the setting has been read; [shouldFilter] waits for it. */
    private val zzg = SupervisorJob()

    private var zzf: Job? = null

    /**
     * Latest setting value, false until the first emission arrives.
     */
    @Volatile
    private var zze: Boolean = false

    override fun dump(writer: PrintWriter, args: Array<String?>?) {
        DumpHelper.dump(this, writer, args)
    }

    override fun getDumpableName(): String = DumpableNames.nameOf(this)

    override fun dumpLogs(writer: IndentingPrintWriter) {
        writer.println("Blocking silent notifications: $zze")
    }

    override fun start() {
        val setting: SharedSetting<Boolean> = NotificationSettingsApi.SETTING_BLOCK_SILENT_NOTIFICATIONS
        val settings = settingManager.observeShared(setting).toSelfUnsubscribeFlow(settingManager)
        zzf = settings.onEach {
            zze = it.value == true
            // Later emissions call complete() on an already completed job, which has no effect.
            zzg.complete()
        }.launchIn(CoroutineScope(mainCoroutineDispatcher.dispatcher))
    }

    override fun stop() {
        // zzg stays complete, so shouldFilter keeps answering with the last value read.
        zzf?.cancel()
        zzf = null
    }


    override fun shouldFilter(
        sbn: StatusBarNotification,
        channel: NotificationChannel?
    ): Boolean {
        // Blocks the calling thread until the first setting value is seen; start must have been
        // called.
        runBlocking {
            zzg.join()
        }
        // The importance model is consulted only while blocking is enabled.
        return zze && notificationImportanceModel.zza(sbn, channel)
    }
}
