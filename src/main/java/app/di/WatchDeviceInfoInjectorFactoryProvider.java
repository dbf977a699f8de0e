package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class WatchDeviceInfoInjectorFactoryProvider implements zzhlc {
  final AppComponent module;

  WatchDeviceInfoInjectorFactoryProvider(AppComponent module) {

    this.module = module ;
    
  }

  
  /**
   * Each call creates a new WatchDeviceInfoInjectorFactory from getModuleSource's result.
   */
  @Override
  public final Object zzb() {
    return new WatchDeviceInfoInjectorFactory(
    AppComponent.getModuleSource(module), null);

  }
}
