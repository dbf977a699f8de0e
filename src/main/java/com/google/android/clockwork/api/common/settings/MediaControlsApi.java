/*
 * Declares the watch-specific auto_launch Boolean setting of the media_controls feature and a
 * disabled feature spec for that feature. Both are built once in the static initializer.
 */
package com.google.android.clockwork.api.common.settings;

import androidx.annotation.Keep;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.FeatureSpec;
import com.google.android.libraries.wear.protogen.FeatureSpecBuilder2;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.WatchSpecificSetting;

public final class MediaControlsApi {
    @Keep
    public static final WatchSpecificSetting<Boolean> SETTING_AUTO_LAUNCH;
    private static final FeatureSpec featureSpec;

    static {
        SettingSpec.Builder builder = WatchSpecificSetting.builder(Boolean.class);
        builder.setName("auto_launch");
        builder.setFeatureName("media_controls");

        // The readers are the Android companion, home and iOS companion apps. The locals app, app2
        // and app3 are reused so the writers list names the same three apps in the same order.
        App[] apps0 = new App[3];
        App app = App.APP_ANDROID_COMPANION;
        apps0[0] = app;
        App app2 = App.APP_HOME;
        apps0[1] = app2;
        App app3 = App.APP_IOS_COMPANION;
        apps0[2] = app3;
        builder = builder.setReaders(apps0);

        // Writers get a new array instead of apps0 again, so the two lists are distinct array
        // objects with equal contents.
        App[] apps = new App[]{app, app2, app3};
        builder = ((WatchSpecificSetting.Builder) builder).setWriters(apps);
        builder = builder.setFallbackValue(Boolean.FALSE);
        SETTING_AUTO_LAUNCH = ((WatchSpecificSetting.Builder) builder).build();

        FeatureSpecBuilder2 featureSpecBuilder = FeatureSpec.builder();
        featureSpecBuilder.setFeatureName("media_controls");
        featureSpecBuilder.setEnabled(false);
        featureSpecBuilder.setSpecs();
        featureSpecBuilder.setPayloadKeys();
        featureSpecBuilder.setAppGroups();
        featureSpec = featureSpecBuilder.build();
    }

    private MediaControlsApi() {}
}
