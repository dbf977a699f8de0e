/*
 * Implements zzfrx by returning a new WatchDeviceInfoInjector from each zza call, bound to the
 * AppComponent held here and passed a null token.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzfrx;
import com.google.android.gms.internal.wear_companion.zzfry;

final class WatchDeviceInfoInjectorFactory implements zzfrx {

  private final AppComponent module;

  WatchDeviceInfoInjectorFactory(AppComponent module, WatchDeviceInfoInjectorFactoryToken token) {
      this.module = module;
    }

  @Override
  public final zzfry zza() {
    return new WatchDeviceInfoInjector(this.module, null);

  }
}
