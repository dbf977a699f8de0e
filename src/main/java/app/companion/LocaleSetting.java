package app.companion;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;
import com.google.android.libraries.wear.protogen.t_2;
import com.google.android.libraries.wear.protogen.u_2;

public final class LocaleSetting {

  public static final SharedSetting supportedLocales;

  private static final u_2 settingSpec;

  static {
    SettingSpec.Builder builder = SharedSetting.builder(StringSetting.class);
    builder.setName("supported_locales");
    builder.setFeatureName("supported_locales");

    App[] readers = {App.APP_HOME, App.APP_ANDROID_COMPANION};
    SettingSpec.Builder readerBuilder = builder.setReaders(readers);
    App[] writers = {App.APP_ANDROID_COMPANION};
    supportedLocales =
        ((SharedSetting.Builder)
                ((SharedSetting.Builder)
                        ((SharedSetting.Builder)
                                ((SharedSetting.Builder)
                                        ((SharedSetting.Builder) readerBuilder).setWriters(writers))
                                    .setToBytesConverter(new LocaleSerializer()))
                            .setFromBytesConverter(StringSetting::parseFrom))
                    .setFallbackValue(null))
            .build();

    t_2 _specBuilder = u_2.f();
    _specBuilder.d("supported_locales");
    _specBuilder.e(false);
    _specBuilder.b();
    _specBuilder.c();
    _specBuilder.a();
    settingSpec = _specBuilder.f();
  }
}
