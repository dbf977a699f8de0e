package com.google.android.clockwork.api.common.settings;

import androidx.annotation.Keep;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;

/**
 * Shared setting "silence_incoming_call_while_wearing_watch" of the feature
 * "incoming_call_settings": whether the phone stays silent for calls while the watch is worn. Only
 * the Android companion reads and writes it; it falls back to false.
 */
public final class IncomingCallSettingsApi {
    @Keep
    public static final SharedSetting<Boolean> SETTING_SILENCE_INCOMING_CALL_WHILE_WEARING_WATCH;

    static {
        SettingSpec.Builder builder = SharedSetting.builder(Boolean.class);
        builder.setName("silence_incoming_call_while_wearing_watch");
        builder.setFeatureName("incoming_call_settings");
        builder = builder.setReaders(new App[]{App.APP_ANDROID_COMPANION});
        builder = ((SharedSetting.Builder) builder).setWriters(new App[]{App.APP_ANDROID_COMPANION});
        builder = builder.setFallbackValue(Boolean.FALSE);
        SETTING_SILENCE_INCOMING_CALL_WHILE_WEARING_WATCH = ((SharedSetting.Builder) builder).build();
    }

    private IncomingCallSettingsApi() {}
}
