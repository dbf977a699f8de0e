/*
 * Builds the watch-specific lock_status setting of type WatchSetting once, at class load. The
 * setting gets its reader and writer apps, its own byte converters and a null fallback. The class
 * also builds a disabled feature spec with the same name and holds only these static constants.
 */
package com.google.android.clockwork.api.common.settings;

import androidx.annotation.Keep;

import app.companion.LockStatusSerializer;
import app.companion.WatchSetting;
import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.FeatureSpec;
import com.google.android.libraries.wear.protogen.FeatureSpecBuilder2;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.WatchSpecificSetting;

public final class LockStatusApi {
    @Keep
    public static final WatchSpecificSetting<WatchSetting> SETTING_LOCK_STATUS;
    private static final FeatureSpec featureSpec;

    static {
        // builder is declared as SettingSpec.Builder, so the later calls cast it to
        // WatchSpecificSetting.Builder. A ClassCastException would occur if builder() returned any
        // other kind of builder.
        SettingSpec.Builder builder = WatchSpecificSetting.builder(WatchSetting.class);
        builder.setName("lock_status");
        builder.setFeatureName("lock_status");

        App[] apps0 = new App[3];
        App app = App.APP_HOME;
        apps0[0] = app;
        apps0[1] = App.APP_IOS_COMPANION;
        apps0[2] = App.APP_ANDROID_COMPANION;
        builder = builder.setReaders(apps0);

        // The only writer is APP_HOME, the same constant placed first in the readers array. The
        // two companion apps can only read.
        App[] apps = new App[]{app};
        builder = ((WatchSpecificSetting.Builder) builder).setWriters(apps);
        // Unlike the Boolean and Integer settings in this package, this setting supplies its own
        // converters: LockStatusSerializer turns values into bytes and WatchSetting.fromBytes
        // turns them back.
        builder = ((WatchSpecificSetting.Builder) builder).setToBytesConverter(new LockStatusSerializer());
        builder = ((WatchSpecificSetting.Builder) builder).setFromBytesConverter(WatchSetting::fromBytes);
        builder = ((WatchSpecificSetting.Builder) builder).setFallbackValue(null);
        SETTING_LOCK_STATUS = ((WatchSpecificSetting.Builder) builder).build();

        FeatureSpecBuilder2 featureSpecBuilder = FeatureSpec.builder();
        featureSpecBuilder.setFeatureName("lock_status");
        featureSpecBuilder.setEnabled(false);
        featureSpecBuilder.setSpecs();
        featureSpecBuilder.setPayloadKeys();
        featureSpecBuilder.setAppGroups();
        featureSpec = featureSpecBuilder.build();
    }

    private LockStatusApi() {}
}
