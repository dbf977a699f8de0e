/*
 * Builds six settings of the modes feature and a disabled feature spec of that name, all in one
 * static initializer. interruption_filter is a SharedSetting that both the Android companion and
 * home apps read and write. The other five are WatchSpecificSettings: only the Android companion
 * reads them and only the home app writes them. Every setting goes through the same steps in
 * order: type, name, feature, readers, writers, fallback, then build. Each setter's return value
 * is stored back into that setting's builder variable before the next step.
 */
package com.google.android.clockwork.api.common.settings;

import androidx.annotation.Keep;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.FeatureSpec;
import com.google.android.libraries.wear.protogen.FeatureSpecBuilder2;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;
import com.google.android.libraries.wear.protogen.WatchSpecificSetting;

public final class ModesApi {
    public static final SharedSetting SETTING_INTERRUPTION_FILTER;
    public static final WatchSpecificSetting SETTING_DO_NOT_DISTURB;
    public static final WatchSpecificSetting SETTING_THEATER_MODE;
    @Keep
    public static final WatchSpecificSetting<Integer> SETTING_AUDIO_VOLUME_MUTED;
    @Keep
    public static final WatchSpecificSetting<Boolean> SETTING_USE_MODE_RINGER;
    @Keep
    public static final WatchSpecificSetting<Integer> SETTING_MODE_RINGER;
    private static final FeatureSpec settingGroup;

    static {
        // This is the only setting here created through SharedSetting.builder, so its casts use
        // SharedSetting.Builder while the other five use WatchSpecificSetting.Builder.
        SettingSpec.Builder builder29 = SharedSetting.builder(Integer.class);
        builder29.setName("interruption_filter");
        builder29.setFeatureName("modes");

        // Readers and writers are two separate arrays holding the same two apps, so either list
        // can change without affecting the other.
        App[] apps0 = new App[]{App.APP_ANDROID_COMPANION, App.APP_HOME};
        builder29 = builder29.setReaders(apps0);

        App[] apps = new App[]{App.APP_ANDROID_COMPANION, App.APP_HOME};
        builder29 = ((SharedSetting.Builder) builder29).setWriters(apps);
        // The fallback is the int 1; the other settings in this class use 0, 2 or Boolean.FALSE.
        builder29 = builder29.setFallbackValue(1);
        SETTING_INTERRUPTION_FILTER = ((SharedSetting.Builder) builder29).build();

        SettingSpec.Builder builder2 = WatchSpecificSetting.builder(Boolean.class);
        builder2.setName("do_not_disturb");
        builder2.setFeatureName("modes");

        App[] apps2 = new App[]{App.APP_ANDROID_COMPANION};
        builder2 = builder2.setReaders(apps2);

        App[] apps3 = new App[]{App.APP_HOME};
        builder2 = ((WatchSpecificSetting.Builder) builder2).setWriters(apps3);
        builder2 = builder2.setFallbackValue(Boolean.FALSE);
        SETTING_DO_NOT_DISTURB = ((WatchSpecificSetting.Builder) builder2).build();

        SettingSpec.Builder builder24 = WatchSpecificSetting.builder(Boolean.class);
        builder24.setName("theater_mode");
        builder24.setFeatureName("modes");

        App[] apps4 = new App[]{App.APP_ANDROID_COMPANION};
        builder24 = builder24.setReaders(apps4);

        App[] apps5 = new App[]{App.APP_HOME};
        builder24 = ((WatchSpecificSetting.Builder) builder24).setWriters(apps5);
        builder24 = builder24.setFallbackValue(Boolean.FALSE);
        SETTING_THEATER_MODE = ((WatchSpecificSetting.Builder) builder24).build();

        // audio_volume_muted is typed Integer, not Boolean, and falls back to the int 0.
        SettingSpec.Builder builder18 = WatchSpecificSetting.builder(Integer.class);
        builder18.setName("audio_volume_muted");
        builder18.setFeatureName("modes");

        App[] apps6 = new App[]{App.APP_ANDROID_COMPANION};
        builder18 = builder18.setReaders(apps6);

        App[] apps7 = new App[]{App.APP_HOME};
        builder18 = ((WatchSpecificSetting.Builder) builder18).setWriters(apps7);
        builder18 = builder18.setFallbackValue(0);
        SETTING_AUDIO_VOLUME_MUTED = ((WatchSpecificSetting.Builder) builder18).build();

        // use_mode_ringer (Boolean) and the next setting, mode_ringer (Integer, fallback 2), are
        // built as a pair with identical reader and writer lists.
        SettingSpec.Builder builder12 = WatchSpecificSetting.builder(Boolean.class);
        builder12.setName("use_mode_ringer");
        builder12.setFeatureName("modes");

        App[] apps8 = new App[]{App.APP_ANDROID_COMPANION};
        builder12 = builder12.setReaders(apps8);

        App[] apps9 = new App[]{App.APP_HOME};
        builder12 = ((WatchSpecificSetting.Builder) builder12).setWriters(apps9);
        builder12 = builder12.setFallbackValue(Boolean.FALSE);
        SETTING_USE_MODE_RINGER = ((WatchSpecificSetting.Builder) builder12).build();

        SettingSpec.Builder builder6 = WatchSpecificSetting.builder(Integer.class);
        builder6.setName("mode_ringer");
        builder6.setFeatureName("modes");

        App[] apps10 = new App[]{App.APP_ANDROID_COMPANION};
        builder6 = builder6.setReaders(apps10);

        App[] apps11 = new App[]{App.APP_HOME};
        builder6 = ((WatchSpecificSetting.Builder) builder6).setWriters(apps11);
        builder6 = builder6.setFallbackValue(2);
        SETTING_MODE_RINGER = ((WatchSpecificSetting.Builder) builder6).build();

        // The feature spec repeats the modes name that all six settings use and is built with
        // setEnabled(false). setSpecs, setPayloadKeys and setAppGroups are each called with no
        // arguments.
        FeatureSpecBuilder2 featureSpecBuilder = FeatureSpec.builder();
        featureSpecBuilder.setFeatureName("modes");
        featureSpecBuilder.setEnabled(false);
        featureSpecBuilder.setSpecs();
        featureSpecBuilder.setPayloadKeys();
        featureSpecBuilder.setAppGroups();
        settingGroup = featureSpecBuilder.build();
    }

    /**
     * The private constructor means ModesApi is never instantiated; callers use only its static
     * fields.
     */
    private ModesApi() {}
}
