package app.companion;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;
import com.google.android.libraries.wear.protogen.t_2;
import com.google.android.libraries.wear.protogen.u_2;

public final class ProxyDnsSetting {

  public static final SharedSetting proxyDnsServers;

  private static final u_2 settingSpec;

  static {
    SettingSpec.Builder builder = SharedSetting.builder(String.class);
    builder.setName("proxy_dns_servers");
    builder.setFeatureName("network_state");

    SettingSpec.Builder readerBuilder = builder.setReaders(App.APP_HOME);
    App[] writers = {App.APP_ANDROID_COMPANION};
    proxyDnsServers =
        ((SharedSetting.Builder)
                ((SharedSetting.Builder) ((SharedSetting.Builder) readerBuilder).setWriters(writers))
                    .setFallbackValue(null))
            .build();

    t_2 _specBuilder = u_2.f();
    _specBuilder.d("network_state");
    _specBuilder.e(false);
    _specBuilder.b();
    _specBuilder.c();
    _specBuilder.a();
    settingSpec = _specBuilder.f();

  }
}
