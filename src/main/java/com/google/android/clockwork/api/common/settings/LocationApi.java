package com.google.android.clockwork.api.common.settings;

import androidx.annotation.Keep;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.WatchSpecificSetting;

/**
 * Watch-specific location settings of the feature "location": whether the watch uses location at
 * all and whether it opts in to network location. The Android companion reads and writes both.
 */
public final class LocationApi {
    @Keep
    public static final WatchSpecificSetting<Boolean> SETTING_COMBINED_LOCATION;
    @Keep
    public static final WatchSpecificSetting<Boolean> SETTING_NETWORK_LOCATION_OPT_IN;

    static {
        SETTING_COMBINED_LOCATION = build(WatchSpecificSetting.builder(Boolean.class), "combined_location");
        SETTING_NETWORK_LOCATION_OPT_IN = build(WatchSpecificSetting.builder(Boolean.class), "network_location_opt_in");
    }

    @SuppressWarnings("unchecked")
    private static <T> WatchSpecificSetting<T> build(SettingSpec.Builder builder, String name) {
        builder.setName(name);
        builder.setFeatureName("location");
        builder = builder.setReaders(new App[]{App.APP_ANDROID_COMPANION});
        builder = ((WatchSpecificSetting.Builder) builder).setWriters(new App[]{App.APP_ANDROID_COMPANION});
        return (WatchSpecificSetting<T>) ((WatchSpecificSetting.Builder) builder).build();
    }

    private LocationApi() {}
}
