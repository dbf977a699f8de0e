/*
 * At class load this declares the shared Boolean setting "is_24_hour_format" of the "time"
 * feature. App.APP_HOME reads it, App.APP_ANDROID_COMPANION is its only writer, and its fallback
 * value is true. It also builds a FeatureSpec for "time" with enabled set to false and with the
 * specs, payload keys and app groups setters called with no arguments, and keeps it in the private
 * SPEC field.
 */
package app.companion;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;
import com.google.android.libraries.wear.protogen.FeatureSpecBuilder2;
import com.google.android.libraries.wear.protogen.FeatureSpec;

public final class TimeSettings {
   public static final SharedSetting IS_24_HOUR_FORMAT;
   private static final FeatureSpec SPEC;

   static {
      SettingSpec.Builder builder = SharedSetting.builder(Boolean.class);
      builder.setName("is_24_hour_format");
      builder.setFeatureName("time");
      SettingSpec.Builder readersBuilder = builder.setReaders(App.APP_HOME);
      App[] writers = new App[]{App.APP_ANDROID_COMPANION};
      IS_24_HOUR_FORMAT = ((SharedSetting.Builder)((SharedSetting.Builder)((SharedSetting.Builder)readersBuilder).setWriters(writers)).setFallbackValue(Boolean.TRUE)).build();
      FeatureSpecBuilder2 specBuilder = FeatureSpec.builder();
      specBuilder.setFeatureName("time");
      specBuilder.setEnabled(false);
      specBuilder.setSpecs();
      specBuilder.setPayloadKeys();
      specBuilder.setAppGroups();
      SPEC = specBuilder.build();
   }
}
