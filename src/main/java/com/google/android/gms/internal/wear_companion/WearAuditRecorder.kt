package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.protogen.WatchSpecificSetting

internal class WearAuditRecorder(
    private val dataClientWriter: DataClientWriter,
    private var context: FlowContext,
) : AuditRecorder {

    /**
     * Pair of tag and context prefix; the prefix is replaced when the flow context changes.
     */
    private val LOG_TAG = TagPairs.validate(arrayOf("WearAuditRecording", "[${context.name}]"))

    private fun buildAuditEvent(
        auditEvent: AuditEvent?,
        context: FlowContext,
        tag: zzbv,
        result: String?,
    ): zzcf {
        var value =
            zzcf.newBuilder()
                .apply {
                    zzd(SettingsMessage.newBuilder().setMode(DeviceType.PHONE).setContext(context).build() as SettingsMessage)
                    // Wall-clock time at the moment the event is built, not when it is written.
                    zze(TimestampUtils.fromMillis(System.currentTimeMillis()))
                    // Only these two subtypes fill a field; a null event leaves both unset.
                    when (auditEvent) {
                        is EventTypeAuditEvent -> zzb(auditEvent.eventType)
                        is SettingAuditEvent -> zzc(auditEvent.settingProto)
                        else -> {}
                    }
                    zza(tag)
                }
                .build() as zzcf
        return value
    }

    /**
     * Updates the record for the given [eventType] with the given [value].
     *
     * @param eventType type of event being recorded
     * @param value new value to record
     */
    override suspend fun fetchSettings(
        eventType: UserControlledLoggingDataType,
        value: zzbv,
        record: String?,
    ): Unit {
        // The chunk size leaves room for the tag, the prefix and the separating space, so a
        // 20-character tag with a 10-character prefix gives 4033-character chunks.
        var logFlags = Log.isLoggable(LOG_TAG[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)
        if (logFlags) for (line in "Recording shared audit event: ${eventType.name}: ${value.name}".chunked(4064 - LOG_TAG[1].length - 1 - LOG_TAG[0].length)
            ) Log.d(LOG_TAG[0], "${LOG_TAG[1]} $line")
        var auditEvent =
            buildAuditEvent(EventTypeAuditEvent(eventType), context, value, result = null)
        // Shared events use a fixed path per type, so a later event of the same type overwrites
        // this one.
        dataClientWriter.writeDataItem(
            AuditEventPaths.getEventPath(eventType),
            data = auditEvent.toByteArray(),
            assets = emptyMap(),
            urgent = false,
        )
    }

    /**
     * Updates a consent record for the given [feature] and [setting] with [value].
     *
     * @param feature node ID
     * @param setting the setting to record
     * @param value new value to record
     */
    override suspend fun updateSetting(
        feature: String,
        setting: WatchSpecificSetting<*>,
        value: zzbv,
        record: String?,
    ): Unit {
        var logFlags = Log.isLoggable(LOG_TAG[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)
        if (logFlags) for (line in "($feature) Recording node audit event: ${setting.featureName}/${setting.name}: ${value.name}".chunked(
                                4064 -
                                    LOG_TAG[1].length -
                                    1 -
                                    LOG_TAG[0].length
                            )
            ) Log.d(LOG_TAG[0], "${LOG_TAG[1]} $line")
        var auditEvent = buildAuditEvent(SettingAuditEvent(setting), context, value, result = null)
        // Setting paths end in a nanosecond time, so every call writes a new item instead of
        // replacing earlier ones.
        dataClientWriter.writeDataItem(
            AuditEventPaths.getSettingPath(feature, setting),
            data = auditEvent.toByteArray(),
            assets = emptyMap(),
            urgent = false,
        )
    }

    /**
     * Removes a recorded consent record with [eventType].
     *
     * @param eventType ID identifying the consent event to remove
     */
    override suspend fun getSetting(eventType: UserControlledLoggingDataType): Unit {
        var logFlags = Log.isLoggable(LOG_TAG[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)
        if (logFlags) for (line in "Removing shared audit event: ${eventType.name}".chunked(4064 - LOG_TAG[1].length - 1 - LOG_TAG[0].length)
            ) Log.d(LOG_TAG[0], "${LOG_TAG[1]} $line")
        // Targets the same fixed path written for shared events; per-setting records are not
        // removed here.
        var request = DeleteRequestBuilder().exactPath(AuditEventPaths.getEventPath(eventType))
        dataClientWriter.delete(request)
    }

    /**
     * Updates the flow context used to record consents.
     *
     * Usage of this context is intended for audit recording to allow differentiating settings
     * recorded in various flows.
     *
     * @param value the new flow context
     */
    override fun setListener(value: FlowContext) {
        var logFlags = Log.isLoggable(LOG_TAG[0], Log.INFO)
        if (logFlags)
            for (line in "Setting audit context -> ${value.name}".chunked(4064 - LOG_TAG[1].length - 1 - LOG_TAG[0].length))
                Log.i(LOG_TAG[0], "${LOG_TAG[1]} $line")
        // Changes the prefix first so this and later log lines carry the new context name.
        TagPairs.setPrefix(LOG_TAG, "[${value.name}]")
        // Applies only to events built after this call.
        context = value
    }
}
