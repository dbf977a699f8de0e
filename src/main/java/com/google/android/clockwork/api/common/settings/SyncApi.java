/*
 * Builds three Boolean SharedSettings of the sync feature and a disabled feature spec named sync
 * in the static initializer. Only the Android companion reads and writes calendar_sync and
 * call_sync, and both fall back to TRUE. The home app can also read dnd_sync_enabled, which only
 * the Android companion writes and which falls back to FALSE.
 */
package com.google.android.clockwork.api.common.settings;

import androidx.annotation.Keep;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.FeatureSpec;
import com.google.android.libraries.wear.protogen.FeatureSpecBuilder2;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;

public final class SyncApi {
    @Keep
    public static final SharedSetting<Boolean> SETTING_CALENDAR_SYNC;
    @Keep
    public static final SharedSetting<Boolean> SETTING_CALL_SYNC;
    public static final SharedSetting SETTING_DND_SYNC_ENABLED;
    private static final FeatureSpec settingGroup;

    static {
        // Each of the three blocks follows the same order: type, name, feature, readers, writers,
        // fallback, build. build must come last because its result is the final constant.
        SettingSpec.Builder builder = SharedSetting.builder(Boolean.class);
        builder.setName("calendar_sync");
        builder.setFeatureName("sync");

        App[] apps0 = new App[]{App.APP_ANDROID_COMPANION};
        builder = builder.setReaders(apps0);

        App[] apps = new App[]{App.APP_ANDROID_COMPANION};
        builder = ((SharedSetting.Builder) builder).setWriters(apps);
        builder = builder.setFallbackValue(Boolean.TRUE);
        SETTING_CALENDAR_SYNC = ((SharedSetting.Builder) builder).build();

        SettingSpec.Builder builder2 = SharedSetting.builder(Boolean.class);
        builder2.setName("call_sync");
        builder2.setFeatureName("sync");

        App[] apps2 = new App[]{App.APP_ANDROID_COMPANION};
        builder2 = builder2.setReaders(apps2);

        App[] apps3 = new App[]{App.APP_ANDROID_COMPANION};
        builder2 = ((SharedSetting.Builder) builder2).setWriters(apps3);
        builder2 = builder2.setFallbackValue(Boolean.TRUE);
        SETTING_CALL_SYNC = ((SharedSetting.Builder) builder2).build();

        SettingSpec.Builder builder9 = SharedSetting.builder(Boolean.class);
        builder9.setName("dnd_sync_enabled");
        builder9.setFeatureName("sync");

        // This is the only setting here whose readers and writers differ: APP_HOME can read it but
        // is not in the writers array.
        App[] apps4 = new App[]{App.APP_ANDROID_COMPANION, App.APP_HOME};
        builder9 = builder9.setReaders(apps4);

        App[] apps5 = new App[]{App.APP_ANDROID_COMPANION};
        builder9 = ((SharedSetting.Builder) builder9).setWriters(apps5);
        builder9 = builder9.setFallbackValue(Boolean.FALSE);
        SETTING_DND_SYNC_ENABLED = ((SharedSetting.Builder) builder9).build();

        // The feature spec uses the same sync name as the three settings and is disabled.
        // setSpecs, setPayloadKeys and setAppGroups are called with no arguments.
        FeatureSpecBuilder2 featureSpecBuilder = FeatureSpec.builder();
        featureSpecBuilder.setFeatureName("sync");
        featureSpecBuilder.setEnabled(false);
        featureSpecBuilder.setSpecs();
        featureSpecBuilder.setPayloadKeys();
        featureSpecBuilder.setAppGroups();
        settingGroup = featureSpecBuilder.build();
    }

    /**
     * The constructor is private, so the class is used only through its static fields.
     */
    private SyncApi() {}
}
