package com.google.android.clockwork.api.common.settings;

import androidx.annotation.Keep;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.WatchSpecificSetting;

/**
 * Watch-specific switches of the feature "accessibility": screen magnification and the screen
 * reader. The Android companion and the watch's home app read and write both (so they are kept
 * on the watch link, not on the phone alone); with no fallback, the settings page disables a
 * switch the watch does not report.
 */
public final class AccessibilityApi {
    @Keep
    public static final WatchSpecificSetting<Boolean> SETTING_MAGNIFICATION;
    @Keep
    public static final WatchSpecificSetting<Boolean> SETTING_TALKBACK_ENABLED;

    static {
        SETTING_MAGNIFICATION = build("magnification");
        SETTING_TALKBACK_ENABLED = build("talkback_enabled");
    }

    @SuppressWarnings("unchecked")
    private static WatchSpecificSetting<Boolean> build(String name) {
        SettingSpec.Builder builder = WatchSpecificSetting.builder(Boolean.class);
        builder.setName(name);
        builder.setFeatureName("accessibility");
        builder = builder.setReaders(new App[]{App.APP_ANDROID_COMPANION, App.APP_HOME});
        builder = ((WatchSpecificSetting.Builder) builder).setWriters(new App[]{App.APP_ANDROID_COMPANION, App.APP_HOME});
        return ((WatchSpecificSetting.Builder) builder).build();
    }

    private AccessibilityApi() {}
}
