/*
 * Declares at class load the shared "proxy_dns_servers" setting, a String readable only by the
 * home app and writable only by the companion, filed under the "network_state" feature together
 * with a disabled FeatureSpec.
 */
package app.companion;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;
import com.google.android.libraries.wear.protogen.FeatureSpecBuilder2;
import com.google.android.libraries.wear.protogen.FeatureSpec;

public final class ProxyDnsSetting {

  public static final SharedSetting proxyDnsServers;

  private static final FeatureSpec settingSpec;

  static {
    // Unlike LocaleSetting, the setting name and the feature name differ here, so this value is
    // grouped under network_state.
    SettingSpec.Builder builder = SharedSetting.builder(String.class);
    builder.setName("proxy_dns_servers");
    builder.setFeatureName("network_state");

    SettingSpec.Builder readerBuilder = builder.setReaders(App.APP_HOME);
    App[] writers = {App.APP_ANDROID_COMPANION};
    // No to-bytes or from-bytes converters are set for this String value.
    proxyDnsServers =
        ((SharedSetting.Builder)
                ((SharedSetting.Builder) ((SharedSetting.Builder) readerBuilder).setWriters(writers))
                    .setFallbackValue(null))
            .build();

    FeatureSpecBuilder2 _specBuilder = FeatureSpec.builder();
    _specBuilder.setFeatureName("network_state");
    _specBuilder.setEnabled(false);
    _specBuilder.setSpecs();
    _specBuilder.setPayloadKeys();
    _specBuilder.setAppGroups();
    settingSpec = _specBuilder.build();

  }
}
