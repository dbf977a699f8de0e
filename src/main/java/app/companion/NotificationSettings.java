package app.companion;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;
import com.google.android.libraries.wear.protogen.q_2;
import com.google.android.libraries.wear.protogen.t_2;
import com.google.android.libraries.wear.protogen.u_2;

public final class NotificationSettings {

    public static final q_2 watchBlockingCapability = q_2.c("watch_consistent_notification_blocking_capability", new App[]{App.APP_HOME});
    public static final q_2 companionBlockingCapability = q_2.c("companion_consistent_notification_blocking_capability", new App[]{App.APP_ANDROID_COMPANION});
    public static final SharedSetting mutedAppsSetting;
    private static final u_2 settingsGroup;

    static {
        SettingSpec.Builder mSettingBuilder = SharedSetting.builder(MutedAppsSetting.class);
        mSettingBuilder.setName("muted_apps");
        mSettingBuilder.setFeatureName("muted_apps");
        SettingSpec.Builder readers = mSettingBuilder.setReaders(App.APP_ANDROID_COMPANION, App.APP_IOS_COMPANION, App.APP_HOME);
        App[] writers = {App.APP_ANDROID_COMPANION, App.APP_IOS_COMPANION, App.APP_HOME};
        mutedAppsSetting = ((SharedSetting.Builder) ((SharedSetting.Builder) ((SharedSetting.Builder) ((SharedSetting.Builder) ((SharedSetting.Builder) readers).setWriters(writers)).setToBytesConverter(new MutedAppsToBytesConverter())).setFromBytesConverter(MutedAppsSetting::parseFrom)).setFallbackValue(null)).build();

        t_2 featBuilder = u_2.f();
        featBuilder.d("muted_apps");
        featBuilder.e(false);
        featBuilder.b();
        featBuilder.c();
        featBuilder.a(watchBlockingCapability, companionBlockingCapability);
        settingsGroup = featBuilder.f();
    }
}
