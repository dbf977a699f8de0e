/*
 * Holds a truncated, validated log tag and two shared settings, one for silencing phone
 * notifications and one for silencing incoming calls while the watch is worn; all three are fixed
 * at class load.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.clockwork.api.common.settings.IncomingCallSettingsApi;
import com.google.android.clockwork.api.common.settings.NotificationSettingsApi;
import com.google.android.libraries.wear.protogen.SharedSetting;

public final class DynamicRingerControllerTag {
    private static final SharedSetting incomingCallSetting;
    private static final SharedSetting notificationSetting;
    public static final String tag;

    static {
        String name = LogTagUtilsKt.truncateTag("DynamicRingerController");
        TagValidator.validateTag(name);
        tag = name;
        // Both settings are read from the settings API classes during static initialisation into
        // final fields, so the getters always return the same objects.
        notificationSetting = NotificationSettingsApi.SETTING_SILENCE_PHONE_NOTIFICATIONS_WHILE_WEARING_WATCH;
        incomingCallSetting = IncomingCallSettingsApi.SETTING_SILENCE_INCOMING_CALL_WHILE_WEARING_WATCH;
    }

    public static final SharedSetting getIncomingCallSetting() {
        return incomingCallSetting;
    }

    public static final SharedSetting getNotificationSetting() {
        return notificationSetting;
    }

    public static final String getTag() {
        return tag;
    }
}
