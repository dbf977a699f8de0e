/*
 * Declares the watch-specific Integer setting wrist_orientation_mode under the wrist_orientation
 * feature, which the Android companion and home apps can read and write. It also declares a
 * disabled feature spec, and both are built in the static initializer.
 */
package com.google.android.clockwork.api.common.settings;

import androidx.annotation.Keep;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.FeatureSpec;
import com.google.android.libraries.wear.protogen.FeatureSpecBuilder2;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.WatchSpecificSetting;

public final class WristOrientationApi {
    @Keep
    public static final WatchSpecificSetting<Integer> SETTING_WRIST_ORIENTATION_MODE;
    private static final FeatureSpec settingGroup;

    static {
        SettingSpec.Builder builder = WatchSpecificSetting.builder(Integer.class);
        builder.setName("wrist_orientation_mode");
        builder.setFeatureName("wrist_orientation");

        // Only two apps are listed here, with no iOS companion. app and app2 are reused so the
        // writers array matches the readers array.
        App[] apps0 = new App[2];
        App app = App.APP_ANDROID_COMPANION;
        apps0[0] = app;
        App app2 = App.APP_HOME;
        apps0[1] = app2;
        builder = builder.setReaders(apps0);

        App[] apps = new App[]{app, app2};
        builder = ((WatchSpecificSetting.Builder) builder).setWriters(apps);
        // The fallback is the int literal 0, matching the Integer.class type passed to builder().
        builder = builder.setFallbackValue(0);
        SETTING_WRIST_ORIENTATION_MODE = ((WatchSpecificSetting.Builder) builder).build();

        FeatureSpecBuilder2 featureSpecBuilder = FeatureSpec.builder();
        featureSpecBuilder.setFeatureName("wrist_orientation");
        featureSpecBuilder.setEnabled(false);
        featureSpecBuilder.setSpecs();
        featureSpecBuilder.setPayloadKeys();
        featureSpecBuilder.setAppGroups();
        settingGroup = featureSpecBuilder.build();
    }

    private WristOrientationApi() {}
}
