package app.companion;

import com.google.android.clockwork.api.common.settings.zzba;
import com.google.protobuf.Internal.EnumVerifier;

final class SettingValueVerifier implements EnumVerifier {

  static final EnumVerifier INSTANCE = new SettingValueVerifier();

  @Override
  public final boolean zza(int number) {
    return zzba.zzb(number) != null;
  }

  private SettingValueVerifier() {
  }
}
