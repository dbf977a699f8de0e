/*
 * Builds, in its static initializer, a shared setting named disabled_calendars that holds a
 * ListSetting, and a feature spec for calendar_sync. The Android companion and the home app can
 * read the setting, but only the Android companion can write it. Values are turned into bytes by
 * DisabledCalendarsToBytes and read back with ListSetting.parseFrom.
 */
package app.companion;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;
import com.google.android.libraries.wear.protogen.FeatureSpecBuilder2;
import com.google.android.libraries.wear.protogen.FeatureSpec;

public final class CalendarSyncSettings {

    public static final SharedSetting<ListSetting> SETTING_DISABLED_CALENDARS;
    private static final FeatureSpec calendarSyncGroup;

    static {
        SettingSpec.Builder mSettingBuilder = SharedSetting.builder(ListSetting.class);
        mSettingBuilder.setName("disabled_calendars");
        mSettingBuilder.setFeatureName("calendar_sync");
        SettingSpec.Builder readers = mSettingBuilder.setReaders(App.APP_ANDROID_COMPANION, App.APP_HOME);
        App[] writers = {App.APP_ANDROID_COMPANION};
        // Each setter in the chain is cast back to SharedSetting.Builder so that the next setter
        // can be called on it. The fallback value is set to null.
        SETTING_DISABLED_CALENDARS = ((SharedSetting.Builder) ((SharedSetting.Builder) ((SharedSetting.Builder) ((SharedSetting.Builder) ((SharedSetting.Builder) readers).setWriters(writers)).setToBytesConverter(new DisabledCalendarsToBytes())).setFromBytesConverter(ListSetting::parseFrom)).setFallbackValue(null)).build();

        FeatureSpecBuilder2 feat = FeatureSpec.builder();
        feat.setFeatureName("calendar_sync");
        // The feature starts disabled, and the empty calls leave it with no specs, payload keys or
        // app groups.
        feat.setEnabled(false);
        feat.setSpecs();
        feat.setPayloadKeys();
        feat.setAppGroups();
        calendarSyncGroup = feat.build();
    }
}
