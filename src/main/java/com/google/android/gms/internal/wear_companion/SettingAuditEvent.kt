/*
 * An audit event for one setting, holding a zzce proto built with featureName via setIccid and
 * name via setPeerId.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.protogen.SettingSpec

/** An audit event for a specific setting. */
class SettingAuditEvent(setting: SettingSpec<*>) : AuditEvent() {
    val settingProto =
        zzce.newBuilder()
            .setIccid(setting.featureName)
            .setPeerId(setting.name)
            .build() as zzce
}
