/*
 * Defines, when the class loads, the shared "supported_locales" setting as a StringSetting value
 * that the home and companion apps read and only the companion writes, plus a disabled FeatureSpec
 * under the same feature name.
 */
package app.companion;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;
import com.google.android.libraries.wear.protogen.FeatureSpecBuilder2;
import com.google.android.libraries.wear.protogen.FeatureSpec;

public final class LocaleSetting {

  public static final SharedSetting supportedLocales;

  private static final FeatureSpec settingSpec;

  static {
    SettingSpec.Builder builder = SharedSetting.builder(StringSetting.class);
    builder.setName("supported_locales");
    builder.setFeatureName("supported_locales");

    // The reader list includes the writer, so the companion can read back what it writes.
    App[] readers = {App.APP_HOME, App.APP_ANDROID_COMPANION};
    SettingSpec.Builder readerBuilder = builder.setReaders(readers);
    App[] writers = {App.APP_ANDROID_COMPANION};
    // The to-bytes and from-bytes converters must stay inverses: LocaleSerializer writes
    // StringSetting wire bytes and StringSetting::parseFrom reads them back.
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

    FeatureSpecBuilder2 _specBuilder = FeatureSpec.builder();
    _specBuilder.setFeatureName("supported_locales");
    _specBuilder.setEnabled(false);
    _specBuilder.setSpecs();
    _specBuilder.setPayloadKeys();
    _specBuilder.setAppGroups();
    settingSpec = _specBuilder.build();
  }
}
