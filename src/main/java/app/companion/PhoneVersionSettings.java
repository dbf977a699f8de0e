package app.companion;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;
import com.google.android.libraries.wear.protogen.t_2;
import com.google.android.libraries.wear.protogen.u_2;

public final class PhoneVersionSettings {

    public static final SharedSetting phoneVersionSetting;
    private static final u_2 phoneFeatureGroup;

    static {
        SettingSpec.Builder mSettingBuilder = SharedSetting.builder(Integer.class);
        mSettingBuilder.setName("phone_version_info");
        mSettingBuilder.setFeatureName("phone_info");
        SettingSpec.Builder readers = mSettingBuilder.setReaders(App.APP_HOME);
        App[] writers = {App.APP_ANDROID_COMPANION};
        phoneVersionSetting = ((SharedSetting.Builder) ((SharedSetting.Builder) ((SharedSetting.Builder) readers).setWriters(writers)).setFallbackValue(null)).build();

        t_2 feat = u_2.f();
        feat.d("phone_info");
        feat.e(false);
        feat.b();
        feat.c();
        feat.a();
        phoneFeatureGroup = feat.f();
    }
}
