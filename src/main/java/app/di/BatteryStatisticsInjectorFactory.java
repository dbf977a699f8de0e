/*
 * Implements zzbao by returning a new BatteryStatisticsInjector on each zza call, bound to the
 * AppComponent given at construction and passed a null token.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzbao;
import com.google.android.gms.internal.wear_companion.zzbap;

final class BatteryStatisticsInjectorFactory implements zzbao {

  private final AppComponent module;

  BatteryStatisticsInjectorFactory(AppComponent module, BatteryStatisticsInjectorFactoryToken token) {
      this.module = module;
    }

  @Override
  public final zzbap zza() {
    return new BatteryStatisticsInjector(this.module, null);

  }
}
