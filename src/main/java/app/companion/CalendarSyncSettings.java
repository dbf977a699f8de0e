package app.companion;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;
import com.google.android.libraries.wear.protogen.t_2;
import com.google.android.libraries.wear.protogen.u_2;

public final class CalendarSyncSettings {

    public static final SharedSetting disabledCalendars;
    private static final u_2 calendarSyncGroup;

    static {
        SettingSpec.Builder mSettingBuilder = SharedSetting.builder(ListSetting.class);
        mSettingBuilder.setName("disabled_calendars");
        mSettingBuilder.setFeatureName("calendar_sync");
        SettingSpec.Builder readers = mSettingBuilder.setReaders(App.APP_ANDROID_COMPANION, App.APP_HOME);
        App[] writers = {App.APP_ANDROID_COMPANION};
        disabledCalendars = ((SharedSetting.Builder) ((SharedSetting.Builder) ((SharedSetting.Builder) ((SharedSetting.Builder) ((SharedSetting.Builder) readers).setWriters(writers)).setToBytesConverter(new DisabledCalendarsToBytes())).setFromBytesConverter(ListSetting::parseFrom)).setFallbackValue(null)).build();

        t_2 feat = u_2.f();
        feat.d("calendar_sync");
        feat.e(false);
        feat.b();
        feat.c();
        feat.a();
        calendarSyncGroup = feat.f();
    }
}
