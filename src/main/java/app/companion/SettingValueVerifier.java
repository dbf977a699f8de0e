package app.companion;

import com.google.android.clockwork.api.common.settings.zzba;
import com.google.android.gms.internal.wear_companion.zzgyr;

final class SettingValueVerifier implements zzgyr {

  static final zzgyr INSTANCE = new SettingValueVerifier();

  @Override
  public final boolean zza(int number) {
    return zzba.zzb(number) != null;
  }

  private SettingValueVerifier() {
  }
}
