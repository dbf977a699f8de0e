package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.protogen.WatchSpecificSetting

/**
 * Builds paths for audit events.
 *
 * The path used for audit events takes the following form:
 * - `<config path>/<node>/<feature>/<setting name>/<timestamp>`
 * - `<config path>/common/<common event type>`
 *
 * For settings recording we have to use [SettingSpec]'s [featureName], as [feature] is the
 * node id of the remote device.
 */
internal object AuditEventPaths {
    private val basePath: String =
        AuditRecordingConfig.eventSpec.path

    /**
     * No time suffix: one item per event type, for example base/common/TYPE.
     */
    fun getEventPath(eventType: UserControlledLoggingDataType): String =
        basePath + "/common/" + eventType.name

    /**
     * The time suffix keeps repeated records for the same node and setting from colliding.
     */
    fun getSettingPath(feature: String, setting: WatchSpecificSetting<*>): String =
        basePath +
            "/" +
            feature +
            "/" +
            setting.featureName +
            "/" +
            setting.name +
            "/" +
            System.nanoTime()
}
