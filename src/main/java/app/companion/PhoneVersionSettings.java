/*
 * Declares an Integer-valued shared setting, phone_version_info, inside the phone_info feature.
 * Only the Android companion writes it, and only the home app reads it.
 */
package app.companion;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;
import com.google.android.libraries.wear.protogen.FeatureSpecBuilder2;
import com.google.android.libraries.wear.protogen.FeatureSpec;

public final class PhoneVersionSettings {

    public static final SharedSetting phoneVersionSetting;
    private static final FeatureSpec phoneFeatureGroup;

    static {
        SettingSpec.Builder mSettingBuilder = SharedSetting.builder(Integer.class);
        mSettingBuilder.setName("phone_version_info");
        mSettingBuilder.setFeatureName("phone_info");
        SettingSpec.Builder readers = mSettingBuilder.setReaders(App.APP_HOME);
        App[] writers = {App.APP_ANDROID_COMPANION};
        // No to-bytes or from-bytes converter is set for this Integer setting, and the fallback
        // value is null.
        phoneVersionSetting = ((SharedSetting.Builder) ((SharedSetting.Builder) ((SharedSetting.Builder) readers).setWriters(writers)).setFallbackValue(null)).build();

        FeatureSpecBuilder2 feat = FeatureSpec.builder();
        feat.setFeatureName("phone_info");
        // The phone_info feature is built disabled, with no specs, payload keys or app groups.
        feat.setEnabled(false);
        feat.setSpecs();
        feat.setPayloadKeys();
        feat.setAppGroups();
        phoneFeatureGroup = feat.build();
    }
}
