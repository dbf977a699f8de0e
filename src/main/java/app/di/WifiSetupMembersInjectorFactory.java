package app.di;

import com.google.android.gms.internal.wear_companion.zzgcq;
import com.google.android.gms.internal.wear_companion.zzgcr;

/**
 * Implements zzgcq by returning a new WifiSetupControllerMembersInjector on each zza call, sharing
 * the WearComponentImpl given at construction and passing a null token.
 */
final class WifiSetupMembersInjectorFactory implements zzgcq {

  private final WearComponentImpl component;

  WifiSetupMembersInjectorFactory(WearComponentImpl component, WifiSetupMembersInjectorFactoryToken token) {
      this.component = component;
    }

  @Override
  public final zzgcr zza() {
    return new WifiSetupControllerMembersInjector(this.component, null);

  }
}
