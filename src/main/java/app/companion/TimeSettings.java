package app.companion;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;
import com.google.android.libraries.wear.protogen.t_2;
import com.google.android.libraries.wear.protogen.u_2;

public final class TimeSettings {
   public static final SharedSetting IS_24_HOUR_FORMAT;
   private static final u_2 SPEC;

   static {
      SettingSpec.Builder builder = SharedSetting.builder(Boolean.class);
      builder.setName("is_24_hour_format");
      builder.setFeatureName("time");
      SettingSpec.Builder readersBuilder = builder.setReaders(App.APP_HOME);
      App[] writers = new App[]{App.APP_ANDROID_COMPANION};
      IS_24_HOUR_FORMAT = ((SharedSetting.Builder)((SharedSetting.Builder)((SharedSetting.Builder)readersBuilder).setWriters(writers)).setFallbackValue(Boolean.TRUE)).build();
      t_2 specBuilder = u_2.f();
      specBuilder.d("time");
      specBuilder.e(false);
      specBuilder.b();
      specBuilder.c();
      specBuilder.a();
      SPEC = specBuilder.f();
   }
}
