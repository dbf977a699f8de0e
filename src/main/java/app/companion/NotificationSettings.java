/*
 * Defines the shared muted_apps setting, which holds a MutedAppsSetting, and the muted_apps
 * feature spec; both are built once in the static initializer. Two app groups name blocking
 * capabilities, one for the home app and one for the Android companion, and both are attached to
 * the feature. Reading watchBlockingCapability, as MutedAppsToBytesConverter does, first runs this
 * class's initialization.
 */
package app.companion;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;
import com.google.android.libraries.wear.protogen.AppGroup;
import com.google.android.libraries.wear.protogen.FeatureSpecBuilder2;
import com.google.android.libraries.wear.protogen.FeatureSpec;

public final class NotificationSettings {

    /**
     * Static initializers run in textual order, so both app groups exist before the static block
     * passes them to setAppGroups.
     */
    public static final AppGroup watchBlockingCapability = AppGroup.of("watch_consistent_notification_blocking_capability", new App[]{App.APP_HOME});
    public static final AppGroup companionBlockingCapability = AppGroup.of("companion_consistent_notification_blocking_capability", new App[]{App.APP_ANDROID_COMPANION});
    public static final SharedSetting<MutedAppsSetting> SETTING_MUTED_APPS;
    private static final FeatureSpec settingsGroup;

    static {
        SettingSpec.Builder mSettingBuilder = SharedSetting.builder(MutedAppsSetting.class);
        mSettingBuilder.setName("muted_apps");
        mSettingBuilder.setFeatureName("muted_apps");
        SettingSpec.Builder readers = mSettingBuilder.setReaders(App.APP_ANDROID_COMPANION, App.APP_IOS_COMPANION, App.APP_HOME);
        // All three apps can both read and write this setting.
        App[] writers = {App.APP_ANDROID_COMPANION, App.APP_IOS_COMPANION, App.APP_HOME};
        // Bytes go out through MutedAppsToBytesConverter and come back through
        // MutedAppsSetting.parseFrom, so both sides depend on the same message layout.
        SETTING_MUTED_APPS = ((SharedSetting.Builder) ((SharedSetting.Builder) ((SharedSetting.Builder) ((SharedSetting.Builder) ((SharedSetting.Builder) readers).setWriters(writers)).setToBytesConverter(new MutedAppsToBytesConverter())).setFromBytesConverter(MutedAppsSetting::parseFrom)).setFallbackValue(null)).build();

        FeatureSpecBuilder2 featBuilder = FeatureSpec.builder();
        featBuilder.setFeatureName("muted_apps");
        featBuilder.setEnabled(false);
        featBuilder.setSpecs();
        featBuilder.setPayloadKeys();
        // The feature starts disabled and its specs and payload keys stay empty, but it carries
        // both capability groups.
        featBuilder.setAppGroups(watchBlockingCapability, companionBlockingCapability);
        settingsGroup = featBuilder.build();
    }
}
