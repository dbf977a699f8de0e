package app.di;

import com.google.android.gms.internal.wear_companion.zzgcq;
import com.google.android.gms.internal.wear_companion.zzgcr;

/**
 * Implements zzgcq by returning a new WifiSetupControllerInjector on each zza call, bound to the
 * stored AppComponent and passed a null token.
 */
final class WifiSetupInjectorFactory implements zzgcq {

  private final AppComponent module;

  WifiSetupInjectorFactory(AppComponent module, WifiSetupInjectorFactoryToken token) {
      this.module = module;
    }

  @Override
  public final zzgcr zza() {
    return new WifiSetupControllerInjector(this.module, null);

  }
}
