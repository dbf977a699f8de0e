package com.google.android.clockwork.api.common.settings;

import androidx.annotation.Keep;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.WatchSpecificSetting;

/**
 * Watch-specific display settings of the feature "display": the screen-off timeout in
 * milliseconds and the font scale. The Android companion reads and writes both; neither has a
 * fallback, so the settings page disables a row the watch does not report.
 */
public final class DisplayApi {
    @Keep
    public static final WatchSpecificSetting<Integer> SETTING_SCREEN_OFF_TIMEOUT_MS;
    @Keep
    public static final WatchSpecificSetting<Float> SETTING_FONT_SCALE;

    static {
        SETTING_SCREEN_OFF_TIMEOUT_MS = build(WatchSpecificSetting.builder(Integer.class), "screen_off_timeout_ms");
        SETTING_FONT_SCALE = build(WatchSpecificSetting.builder(Float.class), "font_scale");
    }

    @SuppressWarnings("unchecked")
    private static <T> WatchSpecificSetting<T> build(SettingSpec.Builder builder, String name) {
        builder.setName(name);
        builder.setFeatureName("display");
        builder = builder.setReaders(new App[]{App.APP_ANDROID_COMPANION, App.APP_HOME});
        builder = ((WatchSpecificSetting.Builder) builder).setWriters(new App[]{App.APP_ANDROID_COMPANION, App.APP_HOME});
        return (WatchSpecificSetting<T>) ((WatchSpecificSetting.Builder) builder).build();
    }

    private DisplayApi() {}
}
