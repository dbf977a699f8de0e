/*
 * Builds five Boolean SharedSettings of the notification_settings feature and a disabled feature
 * spec with that name, all once in the static initializer. For every setting, the Android
 * companion is the only reader and the only writer. The settings differ only in name and fallback
 * value. Each builder stores its setters' results back into the same variable, then casts to
 * SharedSetting.Builder and calls build.
 */
package com.google.android.clockwork.api.common.settings;

import androidx.annotation.Keep;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.FeatureSpec;
import com.google.android.libraries.wear.protogen.FeatureSpecBuilder2;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;

public final class NotificationSettingsApi {
    @Keep
    public static final SharedSetting<Boolean> SETTING_SILENCE_PHONE_NOTIFICATIONS_WHILE_WEARING_WATCH;
    @Keep
    public static final SharedSetting<Boolean> SETTING_SILENCE_WATCH_NOTIFICATION_WHILE_USING_PHONE;
    @Keep
    public static final SharedSetting<Boolean> SETTING_ALLOW_NOTIFICATIONS_FROM_NEW_APPS;
    @Keep
    public static final SharedSetting<Boolean> SETTING_BLOCK_SILENT_NOTIFICATIONS;
    @Keep
    public static final SharedSetting<Boolean> SETTING_VIBRATE_ON_ACTION;
    private static final FeatureSpec settingGroup;

    static {
        // The results of setName and setFeatureName are not stored, so these two calls count only
        // by changing builder2 itself. The results of the later setters are assigned back.
        SettingSpec.Builder builder2 = SharedSetting.builder(Boolean.class);
        builder2.setName("silence_phone_notifications_while_wearing_watch");
        builder2.setFeatureName("notification_settings");

        // A new one-element array is built for readers and another for writers, so the two lists
        // are separate objects even though their contents are equal.
        App[] apps0 = new App[]{App.APP_ANDROID_COMPANION};
        builder2 = builder2.setReaders(apps0);

        App[] apps = new App[]{App.APP_ANDROID_COMPANION};
        builder2 = ((SharedSetting.Builder) builder2).setWriters(apps);
        builder2 = builder2.setFallbackValue(Boolean.FALSE);
        // The cast and build come after all setters because build produces the final SETTING_
        // constant. As a static final field, that constant is assigned exactly once here.
        SETTING_SILENCE_PHONE_NOTIFICATIONS_WHILE_WEARING_WATCH = ((SharedSetting.Builder) builder2).build();

        SettingSpec.Builder builder15 = SharedSetting.builder(Boolean.class);
        builder15.setName("silence_watch_notification_while_using_phone");
        builder15.setFeatureName("notification_settings");

        App[] apps2 = new App[]{App.APP_ANDROID_COMPANION};
        builder15 = builder15.setReaders(apps2);

        App[] apps3 = new App[]{App.APP_ANDROID_COMPANION};
        builder15 = ((SharedSetting.Builder) builder15).setWriters(apps3);
        builder15 = builder15.setFallbackValue(Boolean.FALSE);
        SETTING_SILENCE_WATCH_NOTIFICATION_WHILE_USING_PHONE = ((SharedSetting.Builder) builder15).build();

        SettingSpec.Builder builder3 = SharedSetting.builder(Boolean.class);
        builder3.setName("allow_notifications_from_new_apps");
        builder3.setFeatureName("notification_settings");

        App[] apps4 = new App[]{App.APP_ANDROID_COMPANION};
        builder3 = builder3.setReaders(apps4);

        App[] apps5 = new App[]{App.APP_ANDROID_COMPANION};
        builder3 = ((SharedSetting.Builder) builder3).setWriters(apps5);
        // TRUE is passed as the fallback here and for vibrate_on_action; the other three settings
        // pass FALSE.
        builder3 = builder3.setFallbackValue(Boolean.TRUE);
        SETTING_ALLOW_NOTIFICATIONS_FROM_NEW_APPS = ((SharedSetting.Builder) builder3).build();

        SettingSpec.Builder builder14 = SharedSetting.builder(Boolean.class);
        builder14.setName("block_silent_notifications");
        builder14.setFeatureName("notification_settings");

        App[] apps6 = new App[]{App.APP_ANDROID_COMPANION};
        builder14 = builder14.setReaders(apps6);

        App[] apps7 = new App[]{App.APP_ANDROID_COMPANION};
        builder14 = ((SharedSetting.Builder) builder14).setWriters(apps7);
        builder14 = builder14.setFallbackValue(Boolean.FALSE);
        SETTING_BLOCK_SILENT_NOTIFICATIONS = ((SharedSetting.Builder) builder14).build();

        SettingSpec.Builder builder9 = SharedSetting.builder(Boolean.class);
        builder9.setName("vibrate_on_action");
        builder9.setFeatureName("notification_settings");

        App[] apps8 = new App[]{App.APP_ANDROID_COMPANION};
        builder9 = builder9.setReaders(apps8);

        App[] apps9 = new App[]{App.APP_ANDROID_COMPANION};
        builder9 = ((SharedSetting.Builder) builder9).setWriters(apps9);
        builder9 = builder9.setFallbackValue(Boolean.TRUE);
        SETTING_VIBRATE_ON_ACTION = ((SharedSetting.Builder) builder9).build();

        FeatureSpecBuilder2 featureSpecBuilder = FeatureSpec.builder();
        featureSpecBuilder.setFeatureName("notification_settings");
        featureSpecBuilder.setEnabled(false);
        featureSpecBuilder.setSpecs();
        featureSpecBuilder.setPayloadKeys();
        featureSpecBuilder.setAppGroups();
        // The feature spec gets only the feature name and setEnabled(false). setSpecs,
        // setPayloadKeys and setAppGroups are called with no arguments.
        settingGroup = featureSpecBuilder.build();
    }

    /**
     * The private constructor keeps NotificationSettingsApi from being instantiated.
     */
    private NotificationSettingsApi() {}
}
