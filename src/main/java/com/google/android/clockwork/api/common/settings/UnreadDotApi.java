/*
 * Declares the watch-specific show_unread_dot Boolean setting of the unread_dot feature, built
 * once at class load, and a disabled feature spec named unread_dot.
 */
package com.google.android.clockwork.api.common.settings;

import androidx.annotation.Keep;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.FeatureSpec;
import com.google.android.libraries.wear.protogen.FeatureSpecBuilder2;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.WatchSpecificSetting;

public final class UnreadDotApi {
    @Keep
    public static final WatchSpecificSetting<Boolean> SETTING_SHOW_UNREAD_DOT;
    private static final FeatureSpec settingGroup;

    static {
        SettingSpec.Builder builder = WatchSpecificSetting.builder(Boolean.class);
        builder.setName("show_unread_dot");
        builder.setFeatureName("unread_dot");

        // The Android companion, home and iOS companion apps can read. The same three locals then
        // fill the writers array, so a change here must be made to both lists.
        App[] apps0 = new App[3];
        App app = App.APP_ANDROID_COMPANION;
        apps0[0] = app;
        App app2 = App.APP_HOME;
        apps0[1] = app2;
        App app3 = App.APP_IOS_COMPANION;
        apps0[2] = app3;
        builder = builder.setReaders(apps0);

        App[] apps = new App[]{app, app2, app3};
        builder = ((WatchSpecificSetting.Builder) builder).setWriters(apps);
        // The fallback here is Boolean.TRUE, while the media_controls auto_launch setting, built
        // the same way, uses FALSE.
        builder = builder.setFallbackValue(Boolean.TRUE);
        SETTING_SHOW_UNREAD_DOT = ((WatchSpecificSetting.Builder) builder).build();

        FeatureSpecBuilder2 featureSpecBuilder = FeatureSpec.builder();
        featureSpecBuilder.setFeatureName("unread_dot");
        featureSpecBuilder.setEnabled(false);
        featureSpecBuilder.setSpecs();
        featureSpecBuilder.setPayloadKeys();
        featureSpecBuilder.setAppGroups();
        settingGroup = featureSpecBuilder.build();
    }

    /**
     * The private constructor keeps the class a holder of static constants only.
     */
    private UnreadDotApi() {}
}
